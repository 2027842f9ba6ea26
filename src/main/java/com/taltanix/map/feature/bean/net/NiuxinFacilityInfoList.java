/*
 * Result bean that adds a list of FacilityInfo items as data to the inherited result fields.
 */
package com.taltanix.map.feature.bean.net;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.FacilityInfo;

import java.util.List;

/**
 * 设备信息
 */

public class NiuxinFacilityInfoList extends NiuxinResultInfo {

    public List<FacilityInfo> data;
}
