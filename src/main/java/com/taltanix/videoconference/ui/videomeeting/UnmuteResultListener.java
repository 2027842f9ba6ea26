/*
 * Reports the reply to lifting a mute and mirrors MuteResultListener, using its own recovered
 * strings. Only a non-null parse with status code 0 counts as success, and only then does the
 * adapter's listener, if set, get onDone; otherwise the recovered-failure toast shows.
 */
package com.taltanix.videoconference.ui.videomeeting;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class UnmuteResultListener implements OnRequestResultListener {
    final MuteClickListener clickListener;

    UnmuteResultListener(MuteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo parse) {
        if (parse != null && parse.status.code == 0) {
            ToastUtils.showShort(R.string.video_meeting_mute_recovered_success);
            if (clickListener.adapter.listener != null)
                clickListener.adapter.listener.onDone();
        } else {
            ToastUtils.showShort(R.string.video_meeting_mute_recovered_fail);
        }
    }
}
