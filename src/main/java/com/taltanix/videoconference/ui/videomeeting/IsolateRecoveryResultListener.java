/*
 * Reports the reply to ending a participant's isolation. A non-null parse with status code 0 shows
 * the recovery success toast and then calls onDone on the adapter's listener when one is set. Any
 * other reply, including a null parse, shows only the recovery failure toast.
 */
package com.taltanix.videoconference.ui.videomeeting;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class IsolateRecoveryResultListener implements OnRequestResultListener {
    final IsolateClickListener clickListener;

    IsolateRecoveryResultListener(IsolateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo parse) {
        if (parse != null && parse.status.code == 0) {
            ToastUtils.showShort(R.string.video_meeting_isolation_recovery_success);
            if (clickListener.adapter.listener != null)
                clickListener.adapter.listener.onDone();
        } else {
            ToastUtils.showShort(R.string.video_meeting_isolation_recovery_fail);
        }
    }
}
