/*
 * Reply of the head picture list: the pictures of the contacts asked for.
 */
package com.taltanix.mpublic.net.bean;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinHeadPictureListInfo extends NiuxinResultInfo {
    public List<HeadPictureInfo> data;
}
