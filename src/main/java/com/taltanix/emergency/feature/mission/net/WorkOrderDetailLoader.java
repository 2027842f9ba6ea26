/*
 * Serves a mission detail screen through three request types that all report to one
 * AssignmentCallback. onProgress fetches the mission's assignment detail, onEnd fetches its sub
 * work orders, and onProgressStep posts a task status change as JSON. Each request has its own
 * listener, which turns the response into success or error callbacks. Failures pass empty message
 * strings, except for status updates, which carry the server code.
 */
package com.taltanix.emergency.feature.mission.net;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.assignment.model.NiuxinAssignmentInfoList;
import com.taltanix.emergency.feature.callback.AssignmentCallback;
import com.taltanix.emergency.feature.callback.ProgressCallback;
import com.taltanix.mpublic.bean.NiuxinAssignmentInfo;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkOrderDetailLoader implements ProgressCallback {
    private final static Logger logger = LoggerFactory.getLogger(WorkOrderDetailLoader.class);
    private AssignmentCallback callback;

    /**
     * Rejects a null info and a non-zero status code in one step, so both become onError. Only a
     * code-0 response is cast to NiuxinAssignmentInfo.
     */
    private OnRequestResultListener detailListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null || info.status.code != 0) {
                logger.error("load work order detail info fail, the request result is error");
                callback.onError("");
                return;
            }

            NiuxinAssignmentInfo result = (NiuxinAssignmentInfo) info;
            if (result.getData() != null) {
                callback.onAssignment(result.getData());
            } else {
                logger.error("load work order detail info fail, the data is null");
                callback.onError("");
            }
        }
    };

    /**
     * Failures of the sub-list request go to showMessage rather than an error callback, and
     * success delivers the list through onAssignments.
     */
    private OnRequestResultListener subListListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null) {
                logger.error("load sub work order list fail, the info is null");
                callback.showMessage("");
                return;
            }

            if (info.status.code == 0) {
                NiuxinAssignmentInfoList result = (NiuxinAssignmentInfoList) info;
                if (result.data != null) {
                    callback.onAssignments(result.data);
                } else {
                    logger.error("load sub work order list fail, the data is null");
                    callback.showMessage("");
                }
            } else {
                logger.error("load sub work order list fail, the status code = " + info.status.code);
                callback.showMessage("");
            }
        }
    };

    /**
     * The result class is the base NiuxinResultInfo, so only the status code is read and no data
     * is cast.
     */
    private OnRequestResultListener statusListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            if (info == null) {
                logger.error("modify work order task status fail, the info is null");
                // -1 marks the case where no parsed response arrived; any other failure passes the
                // server's own non-zero code.
                callback.onResult(-1, "");
                return;
            }

            if (info.status.code == 0) {
                // A successful status update is reported through onCancel with an empty string.
                callback.onCancel("");
            } else {
                logger.error("modify work order task status fail, the status code = " + info.status.code);
                callback.onResult(info.status.code, "");
            }
        }
    };

    public WorkOrderDetailLoader(AssignmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(long missionId) {

        // Uses the same find endpoint and result class as AssignmentLoader but routes the result
        // through detailListener to the callback.
        String url = "/nuas/api/v1/mission/" + missionId + "/find";
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinAssignmentInfo.class);
        request.setResultListener(detailListener);
        request.setMethod("POST");
        request.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    @Override
    public void onEnd(long missionId) {
        String url = "/nuas/api/v1/mission/findSon" + missionId;
        RequestBean request = new RequestBean();
        // The expected result is a list type, which subListListener casts after a status code 0.
        request.setResultClass(NiuxinAssignmentInfoList.class);
        request.setResultListener(subListListener);
        request.setMethod("GET");
        request.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }

    @Override
    public void onProgressStep(long taskId, int progress) {
        // The body is a JSON object such as {"taskId":7,"taskStatus":2}, passed to setBody.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("taskStatus", progress);
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinResultInfo.class);
        request.setResultListener(statusListener);
        request.setMethod("POST");
        request.setBody(jsonObject.toString());
        request.setUrl("/nuas/api/v1/task/update/status");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }
}
