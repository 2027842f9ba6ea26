/*
 * Second step of the chain: receives the conference query result and, when it carries a conference
 * number, calls stopConference with that number and the original caller's listener, read from
 * the ConferenceStatusListener.
 */
package com.taltanix.videoconference.impl;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.NiuxinCreateVideoConferenceInfo;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.VideoConferenceManager;
import com.koushikdutta.ion.Response;

class ConferenceNumberListener implements OnRequestResultListener {
    final ConferenceStatusListener statusListener;

    ConferenceNumberListener(ConferenceStatusListener listener) {
        this.statusListener = listener;
    }

    @Override
    public void onResult(Response<String> response, NiuxinResultInfo result) {
        // A failed reply and a reply without a conference number both end with onResult(null,
        // null) on the caller's listener; only the toast shown differs.
        if (result == null || result.status.code != 0) {
            statusListener.listener.onResult(null, null);
            UiUtils.showCenterToast(Utils.getApp().getString(R.string.conference_conference_connection_fail));
            return;
        }
        NiuxinCreateVideoConferenceInfo conferenceInfo = (NiuxinCreateVideoConferenceInfo) result;
        if (conferenceInfo.data == null || TextUtils.isEmpty(conferenceInfo.data.conferenceNumber)) {
            statusListener.listener.onResult(null, null);
            UiUtils.showCenterToast(Utils.getApp().getString(R.string.conference_conference_status_lost));
            return;
        }
        // The original listener, not this one, receives stopConference's outcome, so the chain
        // adds no further step.
        VideoConferenceManager.getInstance().stopConference(conferenceInfo.data.conferenceNumber, statusListener.listener);
    }
}
