/*
 * Reply of the intercom group list.
 */
package com.taltanix.mpublic.bean;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class IntercomGroupMsgListInfo extends NiuxinResultInfo {
    public List<IntercomGroupMsgInfo> data;
}
