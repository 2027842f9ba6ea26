/*
 * Reply of the group member list: the contacts of one group.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.ContactInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinGroupMemberList extends NiuxinResultInfo {
    public List<ContactInfo> data;
}
