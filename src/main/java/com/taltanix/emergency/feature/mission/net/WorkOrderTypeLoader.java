/*
 * Fetches the list of work order types and hands the parsed result to a WorkOrderTypeCallback.
 * loadWorkOrderTypes enqueues one retrying encrypted GET-style request with NiuxinWorkOrderTypes
 * as the result class, and typesListener forwards whatever arrives.
 */
package com.taltanix.emergency.feature.mission.net;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderTypes;
import com.taltanix.emergency.feature.callback.WorkOrderTypeCallback;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

public class WorkOrderTypeLoader {
   private OnRequestResultListener typesListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo info) {
            // No null or status check happens here. A null info is passed on as null, so
            // onWorkOrderType must check for null and read the status itself.
            NiuxinWorkOrderTypes result = (NiuxinWorkOrderTypes) info;
            callback.onWorkOrderType(result);
        }
    };

    /**
     * Set once in the constructor and read by typesListener whenever a response arrives.
     */
    WorkOrderTypeCallback callback;

    public WorkOrderTypeLoader(WorkOrderTypeCallback callback) {
        this.callback = callback;
    }

    public void loadWorkOrderTypes() {
        RequestBean request = new RequestBean();
        request.setResultClass(NiuxinWorkOrderTypes.class);
        request.setResultListener(typesListener);
        request.setMethod("GET");
        request.setUrl("/nuas/api/v1/app/mission/type/find");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(request));

    }
}
