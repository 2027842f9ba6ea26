/*
 * Submits one piece of assignment feedback and reports the created record back to a
 * FeedbackResultCallback. onFeedback serializes the feedback to JSON with Gson, passes it to
 * setBody and enqueues a retrying encrypted request. resultListener turns each response into
 * exactly one callback: onFeedbackLoaded when the status code is 0 and data is present, otherwise
 * onFeedbackError with an empty message.
 */
package com.taltanix.emergency.feature.mission.net;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.assignment.model.NiuxinWorkOrderFeedbackInfo;
import com.taltanix.emergency.feature.callback.FeedbackCallback;
import com.taltanix.emergency.feature.callback.FeedbackResultCallback;
import com.taltanix.mpublic.bean.AssignmentFeedback;
import com.google.gson.Gson;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeedbackSubmitter implements FeedbackCallback {
    private final static Logger logger = LoggerFactory.getLogger(FeedbackListLoader.class);
    private FeedbackResultCallback callback;
    /**
     * One listener serves every submission from this instance and keeps no per-request state, so
     * when submissions overlap, a result cannot be traced back to the feedback that produced it.
     */
    private OnRequestResultListener resultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null) {
                logger.error("create feedback fail, the info is null");

                callback.onFeedbackError("");
                return;
            }

            if (info.status.code == 0) {
                // The cast relies on onFeedback setting NiuxinWorkOrderFeedbackInfo as the result
                // class; a null info is handled above.
                NiuxinWorkOrderFeedbackInfo result = (NiuxinWorkOrderFeedbackInfo) info;
                if (result.getData() != null) {
                    callback.onFeedbackLoaded(result.getData());
                } else {
                    logger.error("create feedback fail, the data is null");

                    callback.onFeedbackError("");
                }

            } else {
                logger.error("create feedback fail, the status code = " + info.status.code);

                callback.onFeedbackError("");
            }
        }
    };

    /**
     * callback must be non-null, because every branch of resultListener calls it.
     */
    public FeedbackSubmitter(FeedbackResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFeedback(AssignmentFeedback feedback) {
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinWorkOrderFeedbackInfo.class);
        request.setResultListener(resultListener);
        request.setMethod("POST");
        // The endpoint path is fixed. Only the JSON body differs between submissions.
        request.setUrl("/nuas/api/v1/mission/progress/feedback");
        request.setBody(new Gson().toJson(feedback));
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }
}
