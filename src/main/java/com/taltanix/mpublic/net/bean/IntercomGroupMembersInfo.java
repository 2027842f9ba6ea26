/*
 * Reply of an intercom group's member list.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.IntercomGroupMembersShowInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class IntercomGroupMembersInfo extends NiuxinResultInfo {
    public List<IntercomGroupMembersShowInfo> data;
}
