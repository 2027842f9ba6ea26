/*
 * Serializable snapshot of one meeting: its id and number, subject, join address, password, type,
 * record state and auto-mute setting, plus its participant list. Every field is boxed or a
 * reference, so any of them is null when never set.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;
import java.util.List;

public class ParticipantsMeetingInfo implements Serializable {

    /**
     * Boolean rather than boolean, so an unset value stays null and must be checked before it is
     * used in a condition.
     */
    private Boolean autoMuteEnable;
    private Integer recordState;
    private String joinUrl;
    private String password;
    private String meetingId;
    /**
     * The getter and setter pass the same list through without copying it, so changes made through
     * either are visible here.
     */
    private List<ParticipantsInfo> participants;
    private String subject;
    private String meetingNumber;
    private Integer type;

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
