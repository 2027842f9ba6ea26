/*
 * Sends a new work order feedback to the server and reports the outcome to a save listener.
 * onFeedbackLoaded serializes the feedback to JSON and enqueues a request on the shared
 * NetRequestQueue. The reply arrives later in resultListener, which calls onFeedbackSaved with the
 * returned data or onSaveFailed with an empty message. One instance keeps its callback for every
 * request it sends.
 */
package com.taltanix.emergency.feature.feedback.impl;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderFeedbackSaveListener;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderFeedbackInfo;
import com.taltanix.emergency.feature.workorder.model.WorkOrderFeedback;
import com.google.gson.Gson;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeedbackCreator implements WorkOrderFeedbackListener {
    private static final Logger logger = LoggerFactory.getLogger(FeedbackListLoader.class);

    private WorkOrderFeedbackSaveListener callback;

    public FeedbackCreator(WorkOrderFeedbackSaveListener callback){
        this.callback = callback;
    }

    /**
     * Three failure paths end in the same onSaveFailed("") call: a missing result, a non-zero
     * status code and a success with no data. The listener cannot tell them apart; only the log
     * line differs.
     */
    private OnRequestResultListener resultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            if(info == null){
                logger.error("create feedback fail, the info is null");
                callback.onSaveFailed("");
                return;
            }

            if(info.status.code == 0){
                // The cast assumes the reply was parsed into NiuxinWorkOrderFeedbackInfo, the
                // result class set in onFeedbackLoaded.
                NiuxinWorkOrderFeedbackInfo wofi = (NiuxinWorkOrderFeedbackInfo) info;
                if(wofi.getData() != null){
                    callback.onFeedbackSaved(wofi.getData());
                }else{
                    logger.error("create feedback fail, the data is null");
                    callback.onSaveFailed("");
                }
            }else{
                logger.error("create feedback fail, the status code = " + info.status.code);
                callback.onSaveFailed("");
            }
        }
    };

    @Override
    public void onFeedbackLoaded(WorkOrderFeedback wof) {
        // The whole WorkOrderFeedback becomes the request body, so every field Gson serializes
        // ends up in the posted JSON.
        String jsonStr = new Gson().toJson(wof);

        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinWorkOrderFeedbackInfo.class);
        requestBean.setResultListener(resultListener);
        requestBean.setMethod("POST");
        requestBean.setUrl("/nuas/api/v1/workorder/feedback");
        requestBean.setBody(jsonStr);

        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }
}
