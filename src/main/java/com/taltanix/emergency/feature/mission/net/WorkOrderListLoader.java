/*
 * Loads the current user's work orders for a ListCallback in two ways. onSaved resets the paging
 * state and fetches every page of 50 in sequence, buffering items until a page comes back short
 * and then delivering the whole buffer once. onStatusChanged sends one request with the given
 * type, flag, start and count, whose listener delivers that single response directly. Both paths
 * report failures through onFailure with an empty message.
 */
package com.taltanix.emergency.feature.mission.net;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.assignment.model.NiuxinAssignmentInfoList;
import com.taltanix.emergency.feature.callback.ListCallback;
import com.taltanix.emergency.feature.callback.RecordCallback;
import com.taltanix.mpublic.bean.AssignmentInfo;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkOrderListLoader implements RecordCallback {
    private final static Logger logger = LoggerFactory.getLogger(WorkOrderListLoader.class);
    private ListCallback callback;
    /**
     * Delivers one response as-is, with no buffering or paging; it is used only by
     * onStatusChanged.
     */
    private OnRequestResultListener firstPageListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status.code != 0) {
                logger.error("load work order info list fail, the result is error");
                callback.onFailure("");
                return;
            }

            NiuxinAssignmentInfoList result = (NiuxinAssignmentInfoList) info;
            if (result.data != null) {
                callback.onAssignmentsLoaded(result.data);
            } else {
                logger.error("load work order info list fail, the data is null");
                callback.onFailure("");
            }
        }
    };

    /**
     * Each successful page is added to pageItems before the size test, so the delivered list
     * includes the final short page.
     */
    private OnRequestResultListener pageListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status.code != 0) {
                logger.error("load work order info list fail, the result is error");
                callback.onFailure("");
                return;
            }

            NiuxinAssignmentInfoList result = (NiuxinAssignmentInfoList) info;
            if (result.data != null) {
                // A null data list stops paging with onFailure. The partial pageItems stay
                // buffered until the next onSaved resets them.
                pageItems.addAll(result.data);
                // a full page means more pages may follow
                if (result.data.size() != pageSize) {
                    callback.onAssignmentsLoaded(pageItems);
                    // A fresh list replaces the delivered one rather than clearing it, so the
                    // callback keeps the list it received intact. For example, pages of 50 and 12
                    // deliver 62 items; exactly 100 items take a third request that returns 0.
                    pageItems = new ArrayList<>();
                } else {
                    page++;
                    loadNextPage();
                }
            } else {
                logger.error("load work order info list fail, the data is null");
                callback.onFailure("");
            }
        }
    };
    /**
     * page counts from 0 and grows only in pageListener. page, pageSize and pageItems are shared
     * by all paging runs on this instance.
     */
    private int page = 0;
    /**
     * Identifies the current paging run; replies that belong to an earlier run are ignored.
     */
    private int loadGeneration = 0;
    private int pageSize = 50;
    private List<AssignmentInfo> pageItems = new ArrayList<>();
    private String typeFilter;
    private String ownerFilter;
    private String statusFilter;
    private String sortOrder;

    public WorkOrderListLoader(ListCallback callback) {
        this.callback = callback;

    }

    private void loadNextPage() {
        String url = "/nuas/api/v1/app/getUserSelfAllTaskWorkorder?page=" + page + "&per_page=" + pageSize;
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinAssignmentInfoList.class);
        final int generation = loadGeneration;
        request.setResultListener(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo info) {
                if (generation == loadGeneration) {
                    pageListener.onResult(response, info);
                }
            }
        });
        request.setMethod("GET");
        request.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    @Override
    public void onSaved(String type, String owner, long start, long end, String status, String order) {
        // Resetting before the first request makes every onSaved start from page 0 with an empty
        // buffer; replies of a run still in flight are ignored.
        loadGeneration++;
        page = 0;
        pageItems = new ArrayList<>();
        this.typeFilter = type;
        this.ownerFilter = owner;
        this.statusFilter = status;
        this.sortOrder = order;
        loadNextPage();

    }

    @Override
    public void onStatusChanged(String type, boolean isMine, long start, int count) {
        // Parameters go into the query string unencoded; isMine appears as true or false.
        String url = "/nuas/api/v1/app/workorder/task?typeId="
                + type + "&isDown=" + isMine + "&start=" + start
                + "&count=" + count;
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinAssignmentInfoList.class);
        request.setResultListener(firstPageListener);
        request.setMethod("GET");
        request.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }
}
