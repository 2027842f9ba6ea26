/*
 * Reply holding one live channel.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.LiveChannelInfo;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinLiveChannelSingleInfo extends NiuxinResultInfo {
    public LiveChannelInfo data;
}
