/*
 * A contact offered for selection, with whether it is selected.
 */
package com.taltanix.contact.ui.bean;

import com.taltanix.base.net.bean.ContactInfo;

public class SelectedContact {
    private ContactInfo contactInfo;
    private boolean selected;

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
