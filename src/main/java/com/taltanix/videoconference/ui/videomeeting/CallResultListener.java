/*
 * Handles the reply to an invite request. A non-null parse with status code 0 lets the adapter's
 * listener, when set, run onDone. Anything else, including a null parse, shows the generic failure
 * toast.
 */
package com.taltanix.videoconference.ui.videomeeting;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class CallResultListener implements OnRequestResultListener {
    final CallClickListener clickListener;

    CallResultListener(CallClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo parse) {
        // Success shows no toast; its only effect is the onDone call.
        if (parse != null && parse.status.code == 0) {
            if (clickListener.adapter.listener != null)
                clickListener.adapter.listener.onDone();
        } else {
            ToastUtils.showShort(R.string.operation_fail);
        }
    }
}
