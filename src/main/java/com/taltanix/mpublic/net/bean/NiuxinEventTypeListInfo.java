/*
 * Reply of the event type list: one page of event types.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.EventTypeInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinEventTypeListInfo extends NiuxinResultInfo {
    public List<EventTypeInfo> data;
}
