/*
 * Toggles a member's gag state from its mute flag: 0 sends a gag request and any other value sends
 * ungag. The item is not changed here, so the button keeps its look until the data is updated and
 * rebound.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;

class MuteClickListener implements View.OnClickListener {
	final VideoConferenceAdapter adapter;
	final VideoConferenceMemberStateItem item;

	MuteClickListener(VideoConferenceAdapter adapter, VideoConferenceMemberStateItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.getMute() == 0) {
			Api.getApiVideoConference().gagContactInConference(adapter.conferenceId, item.getId(),
					new MuteCallback(MuteClickListener.this));
		} else {
			Api.getApiVideoConference().unGagContactInConference(adapter.conferenceId,
					item.getId(), new UnmuteCallback(MuteClickListener.this));
		}
	}
}
