/*
 * Holds the details needed to reach one conference as plain fields, filled through setters and
 * read back through getters, with no checks or derived values. Instances are Serializable so they
 * can be stored or passed whole. Every String field stays null and the port stays 0 until its
 * setter runs.
 */
package com.taltanix.mpublic.bean.videoconference;

import java.io.Serializable;

public class NoGroupConference implements Serializable {

    private String conferenceName;
    private String conferenceNumber;
    private String conferencePwd;
    private String conferenceId;
    private String ucmip;
    /**
     * Kept as a primitive int, so an unset port reads as 0 rather than null. The setter accepts
     * any int without a range check.
     */
    private int ucmport;

    private String otherServices;



    private String groupId;

    public String getConferenceId() {
        return conferenceId;
    }

    public String getConferenceName() {
        return conferenceName;
    }

    public String getConferenceNumber() {
        return conferenceNumber;
    }

    public String getConferencePwd() {
        return conferencePwd;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOtherServices() {
        return otherServices;
    }

    public String getUcmip() {
        return ucmip;
    }

    public int getUcmport() {
        return ucmport;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceName(String conferenceName) {
        this.conferenceName = conferenceName;
    }

    public void setConferenceNumber(String conferenceNumber) {
        this.conferenceNumber = conferenceNumber;
    }

    public void setConferencePwd(String conferencePwd) {
        this.conferencePwd = conferencePwd;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOtherServices(String otherServices) {
        this.otherServices = otherServices;
    }

    public void setUcmip(String ucmip) {
        this.ucmip = ucmip;
    }

    public void setUcmport(int ucmport) {
        this.ucmport = ucmport;
    }
}
