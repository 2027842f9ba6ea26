/*
 * Holds a contact group's name, id and member contact ids as part of a NiuxinResultInfo response.
 */
package com.taltanix.mpublic.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.util.List;

/**
 * 群组信息
 */
public class GroupInfo extends NiuxinResultInfo {
    /**
     * Fixed, so serialized instances stay readable as long as the field layout remains compatible.
     */
    private static final long serialVersionUID = 6122279848117936743L;

    public String name;//群组名称
    public List<String> contactIds;//通讯录联系人ID列表
    public String id;
    private int numbersCount;

    public List<String> getContactIds() {
        return contactIds;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumbersCount() {
        // Counts from contactIds, not from numbersCount, and a null list yields 0; getSize
        // computes the same value.
        if (contactIds == null) {
            return 0;
        }
        return contactIds.size();
    }

    public int getSize() {
        if (contactIds == null) {
            return 0;
        }
        return contactIds.size();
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

}
