/*
 * Pairs a meeting id with a single device to invite.
 */
package com.taltanix.mpublic.bean.videoconference.videomeeting;

import com.taltanix.mpublic.bean.ParticipantsDeviceInfo;

import java.io.Serializable;

/**
 * 发起邀请bean(单个邀请)
 *
 */
public class VideoMeetingInviteBean implements Serializable {
    private String meetingId;
    //邀请人员
    private ParticipantsDeviceInfo invitee;

    public String getMeetingId() {
        return meetingId;
    }

    /**
     * As in the batch version, the accessor name differs from the field name invitee, so
     * property-based and field-based mappings use different keys.
     */
    public ParticipantsDeviceInfo getParticipantsDeviceInfo() {
        return invitee;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setParticipantsDeviceInfo(ParticipantsDeviceInfo invitee) {
        this.invitee = invitee;
    }


}
