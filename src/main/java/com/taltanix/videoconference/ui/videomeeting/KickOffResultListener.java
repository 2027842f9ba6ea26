/*
 * Reports the reply to removing a participant from the conference. A non-null parse with status
 * code 0 shows the kick-out success toast and calls onDone on the adapter's listener if one is
 * set. Every other reply, a null parse included, shows only the kick-out failure toast.
 */
package com.taltanix.videoconference.ui.videomeeting;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class KickOffResultListener implements OnRequestResultListener {
    final KickOffClickListener clickListener;

    KickOffResultListener(KickOffClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo parse) {
        if (parse != null && parse.status.code == 0) {
            ToastUtils.showShort(R.string.video_meeting_kick_out_success);
            if (clickListener.adapter.listener != null)
                clickListener.adapter.listener.onDone();
        } else {
            ToastUtils.showShort(R.string.video_meeting_kick_out_fail);
        }
    }
}
