/*
 * Sheet item callback tying one participant to the host transfer dialog; a tap asks the activity
 * to make that participant host.
 */
package com.taltanix.videoconference.ui.videomeeting;

import com.taltanix.base.widget.ActionSheetDialog;
import com.taltanix.mpublic.bean.ParticipantsInfo;

/**
 * 转交主持人监听
 */
class ChangeHostListener implements ActionSheetDialog.OnSheetItemClickListener {
    final VideoMeetingActivity activity;
    final ParticipantsInfo participant;

    ChangeHostListener(VideoMeetingActivity receiver, ParticipantsInfo participantsInfo) {
        activity = receiver;
        participant = participantsInfo;
    }

    @Override
    public void onClick(int which) {
        // Passes the participant id, not the system user id.
        activity.changeHost(participant.getParticipantId());
    }
}
