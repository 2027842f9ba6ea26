/*
 * Reports the reply to isolating a participant. Success requires a non-null parse with status code
 * 0; it shows the isolate success toast and calls the adapter listener's onDone if that listener
 * is set. Otherwise only the isolate failure toast appears and nothing refreshes.
 */
package com.taltanix.videoconference.ui.videomeeting;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class IsolateResultListener implements OnRequestResultListener {
    final IsolateClickListener clickListener;

    IsolateResultListener(IsolateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo parse) {
        if (parse != null && parse.status.code == 0) {
            ToastUtils.showShort(R.string.video_meeting_isolate_success);
            if (clickListener.adapter.listener != null)
                clickListener.adapter.listener.onDone();
        } else {
            ToastUtils.showShort(R.string.video_meeting_isolate_fail);
        }
    }
}
