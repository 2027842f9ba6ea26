/*
 * Undoes an optimistic zoom-out when the resume-frames request fails, and leaves the new state as
 * it is on success.
 */
package com.taltanix.videoconference.ui;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class ZoomOutCallback implements OnRequestResultListener{
    final ZoomClickListener listener;

    ZoomOutCallback(ZoomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {
        // On no result info or a nonzero code, the flag goes back to 1 so the row again shows
        // zoomed.
        if(resultInfo==null || resultInfo.status.code!=0){
            UiUtils.showCenterToast(listener.adapter.activity.getResources().getString(R.string.resume_video_conference_view_fail));
            listener.item.setZoom(1);
            listener.adapter.notifyDataSetChanged();

        }

    }
}
