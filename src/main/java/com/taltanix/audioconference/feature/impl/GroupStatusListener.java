/*
 * Handles the first reply in the stop-conference chain started by
 * getConferenceMsgAndStopConference. A successful reply whose group status is 2 triggers a second
 * lookup of the same group through ConferenceLookupListener. Any other status is reported as a
 * closed conference with code -2. A failed request passes a null result to the caller. Both
 * failure paths also show a message built from the stored context.
 */
package com.taltanix.audioconference.feature.impl;

import android.content.Context;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class GroupStatusListener implements OnRequestResultListener {
    /**
     * This is the caller's final listener; ConferenceLookupListener reads it directly and reports
     * to it.
     */
    final OnRequestResultListener listener;
    // 上下文
    final Context context;
    /**
     * Despite its name, this field holds the group id that AudioConferenceApiImpl passes in, and
     * the second getGroup call uses it as the group key.
     */
    final String conferenceId;

    GroupStatusListener(AudioConferenceApiImpl audioConferenceApiImpl, OnRequestResultListener onRequestResultListener, Context context, String conferenceId) {
        this.listener = onRequestResultListener;
        this.context = context;
        this.conferenceId = conferenceId;
    }

    @Override
    public void onResult(Response<String> response, NiuxinResultInfo result) {
        if (result != null && result.status.code == 0 && ((NiuxinGroupInfo) result).data != null) {
            NiuxinGroupInfo niuxinGroupInfo = (NiuxinGroupInfo) result;
            int conferenceStatus = niuxinGroupInfo.data.status;
            if (conferenceStatus == 2) {
                ServerApi.getInstance().getGroup(new ConferenceLookupListener(this), conferenceId);
            } else {
                UiUtils.showMessage(context.getString(R.string.electricity_conference_closed));
                // 会议已经结束
                NiuxinResultInfo niuxinResultInfo = new NiuxinResultInfo();
                NiuxinResultInfo.Status status = new NiuxinResultInfo.Status();
                // Code -2 lets the caller tell an already-closed conference apart from a request
                // failure, which instead arrives as a null result.
                status.setCode(-2);
                status.setDesc("conference has been closed");
                niuxinResultInfo.setStatus(status);
                listener.onResult(null, niuxinResultInfo);
            }
        } else {
            listener.onResult(null, null);
            UiUtils.showMessage(context.getString(R.string.electricity_connect_fail));
        }
    }
}
