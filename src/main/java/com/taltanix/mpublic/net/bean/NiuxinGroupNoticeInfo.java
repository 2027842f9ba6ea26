/*
 * Reply of the group notice details: one notice.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.groupnotice.GroupNoticeInfo;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinGroupNoticeInfo extends NiuxinResultInfo {
    public GroupNoticeInfo data;
}
