/*
 * Reply of a head picture upload or lookup: the contact id and the picture url.
 */
package com.taltanix.mpublic.net.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinImageInfo extends NiuxinResultInfo {
    public HeadPictureInfo data;
}
