/*
 * Result bean that adds a list of HiddenDanger items as data to the inherited result fields.
 */
package com.taltanix.map.feature.bean.net;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.HiddenDanger;

import java.util.List;

/**
 * 隐患
 */

public class NiuxinHiddenDangerList extends NiuxinResultInfo {

    public List<HiddenDanger> data;
}
