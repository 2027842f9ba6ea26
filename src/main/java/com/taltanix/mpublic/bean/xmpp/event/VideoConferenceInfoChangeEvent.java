/*
 * EventBus event: the information of the video conference conferenceId changed.
 */
package com.taltanix.mpublic.bean.xmpp.event;

public class VideoConferenceInfoChangeEvent {
    private final String conferenceId;

    public VideoConferenceInfoChangeEvent(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getConferenceId() {
        return conferenceId;
    }
}
