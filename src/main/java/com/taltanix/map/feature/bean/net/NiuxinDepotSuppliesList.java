/*
 * Result bean that adds a list of DepotSupplies items as data to the inherited result fields.
 */
package com.taltanix.map.feature.bean.net;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.DepotSupplies;

import java.util.List;

/**
 * 物资详情
 */

public class NiuxinDepotSuppliesList extends NiuxinResultInfo {
    public List<DepotSupplies> data;
}
