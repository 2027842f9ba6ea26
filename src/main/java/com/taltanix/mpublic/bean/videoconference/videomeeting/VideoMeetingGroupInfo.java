/*
 * Holds what is known about one existing video meeting: its identifiers, password, subject, type,
 * record state, auto-mute switch, join link and participant list. Values are only stored and
 * returned, and no field depends on another. Every field is an object type, so anything not filled
 * stays null.
 */
package com.taltanix.mpublic.bean.videoconference.videomeeting;

import com.taltanix.mpublic.bean.ParticipantsInfo;

import java.io.Serializable;
import java.util.List;

public class VideoMeetingGroupInfo implements Serializable {


    private Boolean autoMuteEnable;
    private String joinUrl;
    /**
     * The same list reference is stored and returned, so changes made by the caller, or by anyone
     * holding the result of getParticipants, affect this object.
     */
    private List<ParticipantsInfo> participants;

    /**
     * meetingId and meetingNumber are separate values. Nothing here links them or derives one from
     * the other.
     */
    private String meetingId;
    private String meetingNumber;
    private String password;
    private String subject;
    private Integer type;
    private Integer recordState;

    public Boolean getAutoMuteEnable() {
        return autoMuteEnable;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public List<ParticipantsInfo> getParticipants() {
        return participants;
    }

    public String getPassword() {
        return password;
    }

    public Integer getRecordState() {
        return recordState;
    }

    public String getSubject() {
        return subject;
    }

    public Integer getType() {
        return type;
    }

    public void setAutoMuteEnable(Boolean autoMuteEnable) {
        this.autoMuteEnable = autoMuteEnable;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setParticipants(List<ParticipantsInfo> participants) {
        this.participants = participants;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecordState(Integer recordState) {
        this.recordState = recordState;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(Integer type) {
        this.type = type;
    }


}
