/*
 * Reply of the upload template (topic type) list.
 */
package com.taltanix.mpublic.bean;

import java.util.List;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class UploadTypeListInfo extends NiuxinResultInfo {
    public List<UploadTypeInfo> data;
}
