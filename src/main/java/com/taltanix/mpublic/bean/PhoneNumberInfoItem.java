/*
 * Extends SlideViewHolder with a single contact phone number entry, set and read through the
 * phoenNumInfo accessors.
 */
package com.taltanix.mpublic.bean;

import com.taltanix.base.net.bean.ContactInfo;

import ui.lasso.SlideViewHolder;

public class PhoneNumberInfoItem extends SlideViewHolder {
    private ContactInfo.PhoneNumberInfo phoenNumInfo;

    public ContactInfo.PhoneNumberInfo getPhoenNumInfo() {
        return phoenNumInfo;
    }

    public void setPhoenNumInfo(ContactInfo.PhoneNumberInfo phoenNumInfo) {
        this.phoenNumInfo = phoenNumInfo;
    }
}
