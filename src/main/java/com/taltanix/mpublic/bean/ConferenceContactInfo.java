/*
 * Describes one participant picked for a conference. A type marks where the contact came from, and
 * the contact has either an explicitly chosen number or a list of candidate numbers to fall back
 * on.
 */
package com.taltanix.mpublic.bean;

import android.text.TextUtils;

import com.taltanix.base.net.bean.ContactInfo;

import java.io.Serializable;
import java.util.List;

/**
 * description:会议配置中的联系人信息
 */
public class ConferenceContactInfo implements Serializable {
    public static final int GROUP_MEMBER = 1;//1为群成员
    public static final int NUCHAT_MEMBER = 2;//2扭信
    public static final int LOCAL_MEMBER = 3;//3设备仅联系人
    private String contactId;
    private String displayName;
    private String phoneNumberId;
    private String phoneNumber;
    private List<ContactInfo.PhoneNumberInfo> phoneNumbers;
    private int type;//1为群成员,2为扭信联系人,3设备仅联系人

    public String getContactId() {
        return contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstPhoneNumber() {
        // A null or empty list yields "" rather than null. The entry's number field is read
        // directly here, while getPhoneNumber goes through getNumber().
        if (phoneNumbers == null||phoneNumbers.size()==0) return "";
        return phoneNumbers.get(0).number;
    }

    public String getFirstPhoneNumberId() {
        if (phoneNumbers == null||phoneNumbers.size()==0) return "";
        return phoneNumbers.get(0).getId();
    }

    public String getPhoneNumber() {
        // An explicitly set number wins; otherwise the first list entry is used, and with no list
        // "" is returned. Example: phoneNumber "" with entries [A, B] returns A's number.
        if (TextUtils.isEmpty(phoneNumber)){
            if (phoneNumbers==null||phoneNumbers.size()==0) return "";
            return phoneNumbers.get(0).getNumber();
        }
        return phoneNumber;
    }

    public String getPhoneNumberId() {
        // Same fallback order as getPhoneNumber, applied to the id, so the id and number stay
        // paired when both come from the first entry.
        if (TextUtils.isEmpty(phoneNumberId)){
            if (phoneNumbers==null||phoneNumbers.size()==0) return "";
            return phoneNumbers.get(0).getId();
        }
        return phoneNumberId;
    }

    public List<ContactInfo.PhoneNumberInfo> getPhoneNumbers() {
        return phoneNumbers;
    }

    public int getType() {
        return type;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberId(String phoneNumberId) {
        this.phoneNumberId = phoneNumberId;
    }

    public void setPhoneNumbers(List<ContactInfo.PhoneNumberInfo> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setType(int type) {
        this.type = type;
    }
}
