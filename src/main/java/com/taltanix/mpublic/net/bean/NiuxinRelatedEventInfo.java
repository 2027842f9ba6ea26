/*
 * Reply holding one event looked up by id (related events).
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.EventInfo;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinRelatedEventInfo extends NiuxinResultInfo {
    public EventInfo data;
}
