/*
 * Fetches one mission's assignment record. A lazily created shared instance builds a request for
 * the mission's find endpoint, expects an NiuxinAssignmentInfo result and enqueues it on the
 * shared NetRequestQueue inside a RetryEncryptNetRequest. The caller's listener receives the
 * outcome directly, with no checks made here.
 */
package com.taltanix.emergency.feature.mission;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.mpublic.bean.NiuxinAssignmentInfo;

import app.net.callback.NetRequestQueue;

public class AssignmentLoader {
    private static AssignmentLoader instance = null;

    private AssignmentLoader() {
    }

    public static AssignmentLoader getInstance() {
        if (instance == null) {
            instance = new AssignmentLoader();
        }

        return instance;
    }

    public void loadAssignment(String missionId, OnRequestResultListener listener) {
        // The mission id is concatenated into the path as given, so it must already be safe to
        // place in a URL.
        String url = "/nuas/api/v1/mission/" + missionId + "/find";
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinAssignmentInfo.class);
        request.setResultListener(listener);
        request.setMethod("POST");
        request.setUrl(url);
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));
    }


}
