/*
 * Reply of the event list: one page of events.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.EventInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinEventListInfo extends NiuxinResultInfo {
    public List<EventInfo> data;
}
