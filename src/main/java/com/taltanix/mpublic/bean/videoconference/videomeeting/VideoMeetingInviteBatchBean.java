/*
 * Pairs a meeting id with a list of devices to invite in one request.
 */
package com.taltanix.mpublic.bean.videoconference.videomeeting;

import com.taltanix.mpublic.bean.ParticipantsDeviceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 发起邀请bean(批量邀请)
 *
 */
public class VideoMeetingInviteBatchBean implements Serializable {
    private String meetingId;
    //邀请人员集合
    private List<ParticipantsDeviceInfo> invitee;

    public String getMeetingId() {
        return meetingId;
    }

    /**
     * The accessors are named participantsDeviceInfos while the field is named invitee, so
     * bean-property and field-based mappings see different names.
     */
    public List<ParticipantsDeviceInfo> getParticipantsDeviceInfos() {
        return invitee;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setParticipantsDeviceInfos(List<ParticipantsDeviceInfo> invitee) {
        this.invitee = invitee;
    }


}
