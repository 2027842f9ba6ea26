/*
 * Removes the member from the conference by item id as soon as the button is clicked. The list is
 * not updated here, and the result goes to KickOffCallback.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;

class KickOffClickListener implements android.view.View.OnClickListener {
	final VideoConferenceAdapter adapter;
	final VideoConferenceMemberStateItem item;

	KickOffClickListener(VideoConferenceAdapter adapter, VideoConferenceMemberStateItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Api.getApiVideoConference().removeContactInConference(adapter.conferenceId, item.getId(),
				new KickOffCallback(KickOffClickListener.this));
	}
}
