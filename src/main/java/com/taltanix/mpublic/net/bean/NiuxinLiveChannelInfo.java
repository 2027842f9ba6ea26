/*
 * Reply holding one live channel (older channel shape).
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.LiveChannelInfoOld;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinLiveChannelInfo extends NiuxinResultInfo {
    public LiveChannelInfoOld data;
}
