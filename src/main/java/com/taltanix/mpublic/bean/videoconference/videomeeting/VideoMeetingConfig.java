/*
 * Builds the request for creating a video meeting out of three parts: the meeting data, the media
 * limits and the invitee list, each set separately. MeetingDTO and SettingsDTO are nested static
 * types, so they can be created and filled on their own before being attached. Every field uses an
 * object type, so anything never set stays null and can be told apart from false or zero.
 */
package com.taltanix.mpublic.bean.videoconference.videomeeting;

import com.taltanix.mpublic.bean.ParticipantsDeviceInfo;

import java.io.Serializable;
import java.util.List;

public class VideoMeetingConfig implements Serializable {


    /**
     * Null until setMeeting runs. getMeeting returns the stored reference itself, so changes made
     * to the returned object show up in this config.
     */
    private MeetingDTO meeting;
    private SettingsDTO settings;

    /**
     * Stored as given, so a caller that later changes its list also changes this config's
     * invitees.
     */
    private List<ParticipantsDeviceInfo> invitees;


    public List<ParticipantsDeviceInfo> getInvitees() {
        return invitees;
    }

    public MeetingDTO getMeeting() {
        return meeting;
    }

    public SettingsDTO getSettings() {
        return settings;
    }

    public void setInvitees(List<ParticipantsDeviceInfo> invitees) {
        this.invitees = invitees;
    }

    public void setMeeting(MeetingDTO meeting) {
        this.meeting = meeting;
    }

    public void setSettings(SettingsDTO settings) {
        this.settings = settings;
    }

    /**
     * Holds the meeting-level data: subject, password, type, two on/off switches and the host
     * device. type, autoMuteEnable and recordEnable are boxed, so they stay null when never set.
     */
    public static class MeetingDTO implements Serializable {

        private String subject;
        private String password;
        private Integer type;
        private Boolean autoMuteEnable;
        private Boolean recordEnable;
        /**
         * The host uses the same ParticipantsDeviceInfo type as the invitees, so one device object
         * can fill either role.
         */
        private ParticipantsDeviceInfo host;


        public Boolean getAutoMuteEnable() {
            return autoMuteEnable;
        }

        public ParticipantsDeviceInfo getHost() {
            return host;
        }

        public String getPassword() {
            return password;
        }

        public Boolean getRecordEnable() {
            return recordEnable;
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

        public void setHost(ParticipantsDeviceInfo host) {
            this.host = host;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setRecordEnable(Boolean recordEnable) {
            this.recordEnable = recordEnable;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    /**
     * Holds the media limits for the meeting. Bandwidths and resolutions are kept as strings
     * exactly as given, with no parsing or unit checks here.
     */
    public static class SettingsDTO implements Serializable {

        private String maxUpstreamBandwidth;
        private String maxDownstreamBandwidth;
        private String maxVideoResolution;
        private String maxSecondaryFlowResolution;

        public String getMaxDownstreamBandwidth() {
            return maxDownstreamBandwidth;
        }

        public String getMaxSecondaryFlowResolution() {
            return maxSecondaryFlowResolution;
        }

        public String getMaxUpstreamBandwidth() {
            return maxUpstreamBandwidth;
        }

        public String getMaxVideoResolution() {
            return maxVideoResolution;
        }

        public void setMaxDownstreamBandwidth(String maxDownstreamBandwidth) {
            this.maxDownstreamBandwidth = maxDownstreamBandwidth;
        }

        public void setMaxSecondaryFlowResolution(String maxSecondaryFlowResolution) {
            this.maxSecondaryFlowResolution = maxSecondaryFlowResolution;
        }

        public void setMaxUpstreamBandwidth(String maxUpstreamBandwidth) {
            this.maxUpstreamBandwidth = maxUpstreamBandwidth;
        }

        public void setMaxVideoResolution(String maxVideoResolution) {
            this.maxVideoResolution = maxVideoResolution;
        }
    }
}
