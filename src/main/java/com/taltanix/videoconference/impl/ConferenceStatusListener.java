/*
 * Handles the group lookup started by getConferenceMsgAndStopConference and decides whether to go
 * on to the conference query. A failed or missing reply shows a connection toast and passes
 * onResult(null, null) to the caller's listener. A group status of 2 hands over to a
 * ConferenceNumberListener. Any other status shows a closed toast and reports a built result with
 * code -2.
 */
package com.taltanix.videoconference.impl;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.VideoConferenceManager;
import com.koushikdutta.ion.Response;

class ConferenceStatusListener implements OnRequestResultListener {

    ConferenceStatusListener(VideoConferenceApiImpl videoConferenceApi, String groupId, OnRequestResultListener listener) {
        this.groupId = groupId;
        this.listener = listener;
    }

    final String groupId;
    /**
     * Package-visible because ConferenceNumberListener calls this same listener with the final
     * outcome.
     */
    final OnRequestResultListener listener;

    @Override
    public void onResult(Response<String> response, NiuxinResultInfo result) {
        if (result == null || result.status.code != 0) {
            listener.onResult(null, null);
            UiUtils.showCenterToast(Utils.getApp().getString(R.string.electricity_connect_fail));
            return;
        }
        int stopStatus = 2;
        // The cast assumes getGroup delivers a NiuxinGroupInfo; 2 is the only status that
        // continues.
        if (((NiuxinGroupInfo) result).data.status == stopStatus) {
            VideoConferenceManager.getInstance().queryConference(groupId, new ConferenceNumberListener(this));
        } else {
            UiUtils.showCenterToast(Utils.getApp().getString(R.string.electricity_conference_closed));
            NiuxinResultInfo closedResult = new NiuxinResultInfo();
            NiuxinResultInfo.Status status = new NiuxinResultInfo.Status();
            status.setCode(-2);
            status.setDesc("conference has been closed");
            closedResult.setStatus(status);
            listener.onResult(null, closedResult);
        }
    }
}
