/*
 * Handles the second group lookup in the stop-conference chain. When the group data has a
 * non-empty conferenceId, it deletes that conference and hands the caller's listener straight to
 * deleteConference, so the caller receives the deletion result. Missing group data and a failed
 * request both report a null result and show a message.
 */
package com.taltanix.audioconference.feature.impl;

import android.text.TextUtils;

import com.taltanix.audioconference.state.ConferenceStateManager;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

class ConferenceLookupListener implements OnRequestResultListener {
    final GroupStatusListener groupStatusListener;

    ConferenceLookupListener(GroupStatusListener groupStatusListener) {
        this.groupStatusListener = groupStatusListener;
    }

    @Override
    public void onResult(Response<String> response, NiuxinResultInfo result) {
        if (result != null && result.status.code == 0) {
            NiuxinGroupInfo niuxinGroupInfo = (NiuxinGroupInfo) result;
            NiuxinGroupInfo.GroupData groupData = niuxinGroupInfo.data;
            if (groupData != null && !TextUtils.isEmpty(niuxinGroupInfo.data.conferenceId)) {
                // The conference id is read from the server's group data, not taken from the id
                // the caller supplied.
                ConferenceStateManager.getInstance().deleteConference(niuxinGroupInfo.data.conferenceId, groupStatusListener.listener);
            } else {
                // 服务器群关联会议数据丢失
                groupStatusListener.listener.onResult(null, null);
                UiUtils.showMessage(groupStatusListener.context.getString(R.string.conference_conference_status_lost));
            }
        } else {
            groupStatusListener.listener.onResult(null, null);
            UiUtils.showMessage(groupStatusListener.context.getString(R.string.conference_conference_connection_fail));
        }
    }
}
