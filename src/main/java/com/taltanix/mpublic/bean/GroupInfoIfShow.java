/*
 * Holds a group with its member contact ids, a linked conference id, a status and a flag for
 * whether its contacts are shown. It can resolve the ids into full contact records through Api.
 */
package com.taltanix.mpublic.bean;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.router.api.Api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群组信息
 */
public class GroupInfoIfShow implements Serializable {
    private static final long serialVersionUID = -6361419766042262341L;
    public String conferenceId;
    public String name;//群组名称
    public List<String> contactIds;//联系人Id列表
    public String id;//群组Id
    /**
     * Starts false until setShowContact changes it.
     */
    public boolean isShowContact=false;
    public int status;//群组状态

    public String getConferenceId() {
        return conferenceId;
    }

    public List<String> getContactIds() {
        return contactIds;
    }

    /**
     * 获取群组内的联系人信息，无联系人时返回null
     *
     */
    public List<ContactInfo> getContacts(){
        // Returns null, not an empty list, when there are no ids. Otherwise it does one lookup per
        // id through Api.getApiContacts().getContactById and keeps the id order. Duplicate ids
        // give duplicate entries, and each result is added exactly as returned.
        List<ContactInfo>conferenceContactInfos=new ArrayList<>();
        if ( contactIds==null||contactIds.size()==0){
            return null;
        }
        for (String contactId : contactIds) {
            conferenceContactInfos.add(Api.getApiContacts().getContactById(contactId));
        }
        return conferenceContactInfos;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumbersCount() {
        // Both count methods read contactIds directly and return 0 for a null list; an empty list
        // also gives 0.
        if (contactIds==null)
            return 0;
        return contactIds.size();
    }

    public int getSize() {
        if (contactIds == null) {
            return 0;
        }
        return contactIds.size();
    }

    public int getStatus() {
        return status;
    }

    public boolean isShowContact() {
        return isShowContact;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowContact(boolean showContact) {
        isShowContact = showContact;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
