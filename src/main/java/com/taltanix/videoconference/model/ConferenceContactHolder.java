/*
 * A SlideViewHolder subclass that also carries one ConferenceContactInfo, stored and returned as
 * given by plain accessors with no checks.
 */
package com.taltanix.videoconference.model;

import com.taltanix.mpublic.bean.ConferenceContactInfo;

import ui.lasso.SlideViewHolder;

public class ConferenceContactHolder extends SlideViewHolder {
    private ConferenceContactInfo contactInfo;

    public ConferenceContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ConferenceContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }
}
