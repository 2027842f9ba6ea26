/*
 * Reports the reply to a mute request. Only a non-null parse with status code 0 counts as success,
 * which shows the mute success toast and calls the adapter listener's onDone when it is set.
 * Otherwise only the failure toast shows and no refresh is requested.
 */
package com.taltanix.videoconference.ui.videomeeting;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class MuteResultListener implements OnRequestResultListener {
    final MuteClickListener clickListener;

    MuteResultListener(MuteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo parse) {
        if (parse != null && parse.status.code == 0) {
            ToastUtils.showShort(R.string.video_meeting_mute_success);
            if (clickListener.adapter.listener != null)
                clickListener.adapter.listener.onDone();
        } else {
            ToastUtils.showShort(R.string.video_meeting_mute_fail);
        }
    }
}
