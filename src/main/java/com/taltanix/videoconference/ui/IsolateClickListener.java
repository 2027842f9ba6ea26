/*
 * Toggles isolation for a member. Here the isolate button drives the API's mute calls, while the
 * mute button drives gag calls.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;

class IsolateClickListener implements android.view.View.OnClickListener {
    final VideoConferenceAdapter adapter;
    final VideoConferenceMemberStateItem item;

    IsolateClickListener(VideoConferenceAdapter adapter, VideoConferenceMemberStateItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Silence 1 sends unmute; 0 or any other value sends mute. This matches the adapter, which
        // shows the retrieve background only for 1.
        if (item.getSilence() == 1) {
            Api.getApiVideoConference().unMuteContactInConference(adapter.conferenceId, item.getId(),
                    new UnisolateCallback(IsolateClickListener.this));
        } else {
            Api.getApiVideoConference().muteContactInConference(adapter.conferenceId, item.getId(),
                    new IsolateCallback(IsolateClickListener.this));
        }
    }
}
