/*
 * Loads work order lists in two ways for a WorkOrderListListener. onWorkOrderSaved sends one query
 * built from its arguments, and listListener returns that single page. onWorkOrderCreated resets
 * the paging state, then loadNextPage with pageListener keeps requesting pages of pageSize until a
 * short page arrives and returns everything gathered. Both paths report failure through
 * onItemsFailed with an empty message.
 */
package com.taltanix.emergency.feature.feedback.impl;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderListListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderSubmitListener;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderInfoList;
import com.taltanix.mpublic.bean.WorkOrderInfo;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkOrderListLoader implements WorkOrderSubmitListener {
    private static final Logger logger = LoggerFactory.getLogger(WorkOrderListLoader.class);

    private WorkOrderListListener callback;

    public WorkOrderListLoader(WorkOrderListListener callback){
        this.callback = callback;
    }

    private OnRequestResultListener listListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            // 请求失败
            if(info == null || info.status.code != 0){
                logger.error("load work order info list fail, the result is error");
                callback.onItemsFailed("");
                return;
            }

            NiuxinWorkOrderInfoList workOrderList = (NiuxinWorkOrderInfoList) info;
            if(workOrderList.data != null){
                callback.onItemsLoaded(workOrderList.data);
            }else{
                logger.error("load work order info list fail, the data is null");
                callback.onItemsFailed("");
            }
        }
    };

    @Override
    public void onWorkOrderSaved(String typeId, boolean isTask, long timeStart, int taskStatus) {
        // Arguments map to query parameters as given, with isTask going to isDown and taskStatus
        // to count. For example, ("3", true, 0, 20) builds
        // /nuas/api/v1/app/workorder?typeId=3&isDown=true&start=0&count=20.
        String apiUrl = "/nuas/api/v1/app/workorder"
                + "?typeId=" + typeId
                + "&isDown=" + isTask
                + "&start=" + timeStart
                + "&count=" + taskStatus;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinWorkOrderInfoList.class);
        requestBean.setResultListener(listListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(apiUrl);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    private String typeFilter;
    private String statusFilter;
    private String keywordFilter;
    private String creatorFilter;

    /**
     * Zero-based index of the next page to request; onWorkOrderCreated resets it to 0 and
     * pageListener advances it after each full page.
     */
    private int page = 0;

    /**
     * Identifies the current paged load; replies that belong to an earlier load are ignored.
     */
    private int loadGeneration = 0;

    private int pageSize = 50;

    /**
     * Accumulates every page of the current paged load. onItemsLoaded receives this list itself,
     * which the next onWorkOrderCreated clears.
     */
    private List<WorkOrderInfo> items = new ArrayList<>();

    private OnRequestResultListener pageListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            // A failure on any page reports onItemsFailed and stops paging; items fetched so far
            // stay in the list until the next reset.
            if(info == null || info.status.code != 0){
                logger.error("load work order info list fail, the result is error");
                callback.onItemsFailed("");
                return;
            }

            NiuxinWorkOrderInfoList infoList = (NiuxinWorkOrderInfoList) info;
            if(infoList.data != null){
                items.addAll(infoList.data);
                // 说明没有后续数据了
                if(infoList.data.size() != pageSize){
                    callback.onItemsLoaded(items);
                }else{
                    page++;
                    loadNextPage();
                }
            }else{
                logger.error("load work order info list fail, the data is null");
                callback.onItemsFailed("");
            }
        }
    };

    private void loadNextPage(){
        String apiUrl = "/nuas/api/v1/app/getUserselfAllWorkorder?page=" + page + "&per_page=" + pageSize;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinWorkOrderInfoList.class);
        final int generation = loadGeneration;
        requestBean.setResultListener(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> result, NiuxinResultInfo info) {
                if(generation == loadGeneration){
                    pageListener.onResult(result, info);
                }
            }
        });
        requestBean.setMethod("GET");
        requestBean.setUrl(apiUrl);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    @Override
    public void onWorkOrderCreated(String typeFilter, String statusFilter, long createdAt, long updatedAt, String creatorFilter, String keywordFilter) {
        // Resetting page and items first makes each call start a fresh load from page 0 instead of
        // appending to the previous result.
        loadGeneration++;
        page = 0;
        items.clear();

        this.typeFilter = typeFilter;
        this.statusFilter = statusFilter;
        this.keywordFilter = keywordFilter;
        this.creatorFilter = creatorFilter;

        loadNextPage();
    }
}
