/*
 * Result bean that adds a list of WarnInfo items as data to the inherited result fields.
 */
package com.taltanix.map.feature.bean.net;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.WarnInfo;

import java.util.List;

/**
 * 预警
 */

public class NiuxinWarnInfoList extends NiuxinResultInfo {

    public List<WarnInfo> data;

}
