/*
 * Reply holding one event.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.EventInfo;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinEventInfo extends NiuxinResultInfo {
    public EventInfo data;
}
