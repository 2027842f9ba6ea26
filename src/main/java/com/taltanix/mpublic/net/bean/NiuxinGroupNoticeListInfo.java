/*
 * Reply of the group notice list: one page of notices.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.groupnotice.GroupNoticeInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinGroupNoticeListInfo extends NiuxinResultInfo {
    public List<GroupNoticeInfo> data;
}
