/*
 * Fetches the list of work order types with a single GET request and passes the parsed result
 * straight to a WorkOrderTypesListener, with no status or null checks.
 */
package com.taltanix.emergency.feature.feedback.impl;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.base.RequestBean;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.RetryEncryptNetRequest;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTypesListener;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderTypes;
import com.koushikdutta.ion.Response;

import app.net.callback.NetRequestQueue;

public class WorkOrderTypeLoader {
    WorkOrderTypesListener callback;

    public WorkOrderTypeLoader(WorkOrderTypesListener callback){
        this.callback = callback;
    }

    private OnRequestResultListener listener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo info) {
            // Casting null yields null, so when info is null onTypesLoaded receives null. The
            // listener must check both that and the status code itself.
            NiuxinWorkOrderTypes workOrderTypes = (NiuxinWorkOrderTypes) info;
            callback.onTypesLoaded(workOrderTypes);
        }
    };

    public void loadWorkOrderTypes(){
        RequestBean requestBean = new RequestBean();
        requestBean.setResultClass(NiuxinWorkOrderTypes.class);
        requestBean.setResultListener(listener);
        requestBean.setMethod("GET");
        requestBean.setUrl("/nuas/api/v1/app/workorder/type");
        NetRequestQueue.getInstance().enqueue(new RetryEncryptNetRequest(requestBean));
    }
}
