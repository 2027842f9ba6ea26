/*
 * Holds one conference contact on a slidable row holder, so its row handlers can reach the bound
 * contact.
 */
package com.taltanix.audioconference.widget;

import com.taltanix.mpublic.bean.ConferenceContactInfo;

import ui.lasso.SlideViewHolder;

public class ConferenceContactItem extends SlideViewHolder {
    /**
     * Stays null until setContactInfo is called.
     */
    private ConferenceContactInfo contactInfo;
    public ConferenceContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ConferenceContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }
}
