/*
 * Reply of the contact list: one page of contacts.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.ContactInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinContactListInfo extends NiuxinResultInfo {
    public List<ContactInfo> data;
}
