/*
 * Result bean that adds a list of DepotInfo items as data to the inherited result fields.
 */
package com.taltanix.map.feature.bean.net;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.DepotInfo;

import java.util.List;

/**
 * 仓库信息
 */

public class NiuxinDepotInfoList extends NiuxinResultInfo {

    public List<DepotInfo> data;

}
