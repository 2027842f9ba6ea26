/*
 * Reports only a failed layout change: a null parse or a nonzero status code shows a centered
 * toast built from the adapter's activity resources.
 */
package com.taltanix.videoconference.ui.videomeeting;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class ZoomResultListener implements OnRequestResultListener {
    final ZoomClickListener clickListener;

    ZoomResultListener(ZoomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo parse) {
        // Success does nothing, with no toast and no onDone, unlike the other result listeners.
        if (parse != null && parse.status.code == 0) {

        } else {
            UiUtils.showCenterToast(clickListener.adapter.activity.getResources().getString(R.string.choose_video_conference_view_fail));
        }
    }

}
