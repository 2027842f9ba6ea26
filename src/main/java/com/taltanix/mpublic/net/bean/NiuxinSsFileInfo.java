/*
 * Reply of the media file list of an event.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.mpublic.bean.SsFileInfo;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinSsFileInfo extends NiuxinResultInfo {
    public List<SsFileInfo> data;
}
