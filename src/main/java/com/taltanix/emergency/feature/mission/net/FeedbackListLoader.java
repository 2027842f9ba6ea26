/*
 * Loads the status feedback list for a mission when onTimeout fires and forwards the result to a
 * FeedbackListCallback. onTimeout builds the mission-specific path and enqueues a retrying
 * encrypted request that expects NiuxinWorkOrderFeedbackList. resultListener then calls
 * onFeedbacksLoaded on success, or onLoadError with an empty message when the info is null, the
 * status code is non-zero or the data is null.
 */
package com.taltanix.emergency.feature.mission.net;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.assignment.model.NiuxinWorkOrderFeedbackList;
import com.taltanix.emergency.feature.callback.FeedbackListCallback;
import com.taltanix.emergency.feature.callback.TimeoutCallback;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeedbackListLoader implements TimeoutCallback {
    private final static Logger logger = LoggerFactory.getLogger(FeedbackListLoader.class);
    private FeedbackListCallback callback;
    private OnRequestResultListener resultListener = new OnRequestResultListener() {

        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null) {
                // The error callback runs before the log line, so a callback that throws skips the
                // log.
                callback.onLoadError("");
                logger.error("load feedback list fail, the result info is null");
                return;
            }

            if (info.status.code == 0) {
                // Reached only with status code 0; the cast matches the result class set in
                // onTimeout.
                NiuxinWorkOrderFeedbackList result = (NiuxinWorkOrderFeedbackList) info;
                if (result.getData() != null) {
                    callback.onFeedbacksLoaded(result.getData());
                } else {
                    callback.onLoadError("");
                    logger.error("load feedback list fail, the data is null");
                }
            } else {
                callback.onLoadError("");
                logger.error("load feedback list fail, the status code = " + info.status.code);
            }
        }
    };


    public FeedbackListLoader(FeedbackListCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onTimeout(long missionId) {
        // The long mission id is appended as decimal digits; for example, 42 gives
        // /nuas/api/v1/mission/status/find/42.
        String url = "/nuas/api/v1/mission/status/find/" + missionId;
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinWorkOrderFeedbackList.class);
        request.setResultListener(resultListener);
        request.setMethod("POST");
        request.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));

    }

}
