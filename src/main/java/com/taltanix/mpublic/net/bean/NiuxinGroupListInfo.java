/*
 * Reply of the group list: one page of groups.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.GroupInfoIfShow;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinGroupListInfo extends NiuxinResultInfo {
    public List<GroupInfoIfShow> data;
}
