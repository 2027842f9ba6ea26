/*
 * Undoes an optimistic zoom-in when the designate-frame request fails, and leaves the new state as
 * it is on success.
 */
package com.taltanix.videoconference.ui;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class ZoomInCallback implements OnRequestResultListener{

    final ZoomClickListener listener;

    ZoomInCallback(ZoomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {

        // The null check comes first so status is read only when result info exists. Either case
        // reverts the flag to 0, shows a toast and redraws every row.
        if(resultInfo==null || resultInfo.status.code!=0){
            UiUtils.showCenterToast(listener.adapter.activity.getResources().getString(R.string.choose_video_conference_view_fail));
            listener.item.setZoom(0);
            listener.adapter.notifyDataSetChanged();
        }

    }
}
