/*
 * Fetches the feedback list for one work order and hands it to a list listener. onTick builds a
 * GET request keyed by the order id and enqueues it. resultListener later delivers the parsed list
 * through onFeedbackListLoaded or reports onFeedbackListFailed with an empty message. Each onTick
 * call sends an independent request that reports to the same callback.
 */
package com.taltanix.emergency.feature.feedback.impl;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackListListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTickListener;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderFeedbackList;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeedbackListLoader implements WorkOrderTickListener {
    private static final Logger logger = LoggerFactory.getLogger(FeedbackListLoader.class);

    private WorkOrderFeedbackListListener callback;

    public FeedbackListLoader(WorkOrderFeedbackListListener callback){
        this.callback = callback;
    }

    private OnRequestResultListener resultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            // A null info, a non-zero status code and a null data list all lead to the same
            // onFeedbackListFailed("") call. The listener is told before the log line is written.
            if(info == null){
                callback.onFeedbackListFailed("");
                logger.error("load feedback list fail, the result info is null");
                return;
            }

            if(info.status.code == 0){
                NiuxinWorkOrderFeedbackList data = (NiuxinWorkOrderFeedbackList) info;
                if(data.getData() != null){
                    callback.onFeedbackListLoaded(data.getData());
                }else{
                    callback.onFeedbackListFailed("");
                    logger.error("load feedback list fail, the data is null");
                }
            }else{
                callback.onFeedbackListFailed("");
                logger.error("load feedback list fail, the status code = " + info.status.code);
            }
        }
    };

    @Override
    public void onTick(long orderId) {
        // The order id goes into the relationId query parameter, so onTick(42) requests
        // /nuas/api/v1/workorder/feedback?relationId=42.
        String apiUrl = "/nuas/api/v1/workorder/feedback?relationId=" + orderId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinWorkOrderFeedbackList.class);
        requestBean.setResultListener(resultListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(apiUrl);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }
}
