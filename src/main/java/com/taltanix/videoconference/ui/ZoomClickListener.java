/*
 * Switches a member's zoom state optimistically: it flips the flag and redraws the list before
 * sending the request, so the button changes at once.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;

class ZoomClickListener implements View.OnClickListener {
    final VideoConferenceAdapter adapter;
    final VideoConferenceMemberStateItem item;

    ZoomClickListener(VideoConferenceAdapter adapter, VideoConferenceMemberStateItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Zoom 0 designates this member's frame; any other value resumes all frames of the
        // conference, sent without a member id. On failure the callbacks set the flag back.
        if (item.getZoom() == 0) {
            item.setZoom(1);
            adapter.notifyDataSetChanged();
            Api.getApiVideoConference().designateFrame(adapter.conferenceId,item.getId(), new ZoomInCallback(ZoomClickListener.this));
        } else {
            item.setZoom(0);
            adapter.notifyDataSetChanged();
            Api.getApiVideoConference().resumeFrames(adapter.conferenceId, new ZoomOutCallback(ZoomClickListener.this));
        }

    }
}
