/*
 * Issues three kinds of work order requests and routes each reply to a matching
 * WorkOrderInfoListener method. onTimeout fetches one order's detail, onCancel fetches its sub
 * work orders, and onProgress updates its status. Each path enqueues a request on NetRequestQueue
 * bound to its own result listener, so replies never share a handler. Every failure reports an
 * empty message, with a separate failure callback per path.
 */
package com.taltanix.emergency.feature.feedback.impl;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderInfoListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTimerListener;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderInfo;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderInfoList;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkOrderDetailLoader implements WorkOrderTimerListener {
    private static final Logger logger = LoggerFactory.getLogger(WorkOrderDetailLoader.class);

    private WorkOrderInfoListener callback;

    public WorkOrderDetailLoader(WorkOrderInfoListener callback){
        this.callback = callback;
    }

    /**
     * For detail replies, the data goes to onDetailLoaded. A null info, a non-zero status or null
     * data all end in onSubmitted("").
     */
    private OnRequestResultListener detailListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            if(info == null){
                logger.error("load work order detail info fail, the request result is error");
                callback.onSubmitted("");
                return;
            }

            if(info.status.code == 0){
                // The cast assumes the reply was parsed into NiuxinWorkOrderInfo, the result class
                // that onTimeout sets.
                NiuxinWorkOrderInfo woi = (NiuxinWorkOrderInfo) info;
                if(woi.getData() != null){
                    callback.onDetailLoaded(woi.getData());
                }else{
                    logger.error("load work order detail info fail, the data is null");
                    callback.onSubmitted("");
                }
            }else{
                logger.error("load work order detail info fail, the request result is error");
                callback.onSubmitted("");
            }
        }
    };

    /**
     * For sub-list replies, the data field goes to onListLoaded, and every failure case ends in
     * onStatusChanged("").
     */
    private OnRequestResultListener subListListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            if(info == null){
                logger.error("load sub work order list fail, the info is null");
                callback.onStatusChanged("");
                return;
            }

            if(info.status.code ==0){
                NiuxinWorkOrderInfoList infoList = (NiuxinWorkOrderInfoList) info;
                if(infoList.data != null){
                    callback.onListLoaded(infoList.data);
                }else{
                    logger.error("load sub work order list fail, the data is null");
                    callback.onStatusChanged("");
                }
            }else{
                logger.error("load sub work order list fail, the status code = " + info.status.code);
                callback.onStatusChanged("");
            }
        }
    };

    @Override
    public void onCancel(long orderId) {
        // The order id is a path segment here, so onCancel(7) requests
        // /nuas/api/v1/workorder/sub/7 and expects a NiuxinWorkOrderInfoList.
        String apiUrl = "/nuas/api/v1/workorder/sub/" + orderId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinWorkOrderInfoList.class);
        requestBean.setResultListener(subListListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(apiUrl);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    @Override
    public void onTimeout(long orderId) {
        // Same path shape without the sub segment, so onTimeout(7) requests
        // /nuas/api/v1/workorder/7 for a single order.
        String apiUrl = "/nuas/api/v1/workorder/" + orderId;
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinWorkOrderInfo.class);
        requestBean.setResultListener(detailListener);
        requestBean.setMethod("GET");
        requestBean.setUrl(apiUrl);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }

    /**
     * Status replies carry no data to read, so only the code is checked. A code of 0 calls
     * onDeleted(""), any other code is passed to onRequestFailed, and a missing result passes -1
     * because there is no code to report.
     */
    private OnRequestResultListener statusListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            if(info == null){
                logger.error("modify work order task status fail, the info is null");
                callback.onRequestFailed(-1, "");
                return;
            }

            if(info.status.code == 0){
                callback.onDeleted("");
            }else{
                logger.error("modify work order task status fail, the status code = " + info.status.code);
                callback.onRequestFailed(info.status.code, "");
            }
        }
    };

    @Override
    public void onProgress(long orderId, int taskStatus) {
        // The new status travels as a JSON body, so onProgress(7, 2) sends {"status":2} to
        // /nuas/api/v1/workorder/7/status. The result class is the base NiuxinResultInfo because
        // only the status is read.
        String apiUrl = "/nuas/api/v1/workorder/" + orderId + "/status";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("status", taskStatus);

        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinResultInfo.class);
        requestBean.setResultListener(statusListener);
        requestBean.setMethod("PUT");
        requestBean.setBody(jsonObject.toString());
        requestBean.setUrl(apiUrl);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }
}
