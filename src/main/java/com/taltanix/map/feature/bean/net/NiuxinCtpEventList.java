/*
 * Result bean that adds a list of CtpEvent items as data to the inherited result fields.
 */
package com.taltanix.map.feature.bean.net;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.CtpEvent;

import java.util.List;

/**
 * 应急事件
 */

public class NiuxinCtpEventList extends NiuxinResultInfo {

    public List<CtpEvent> data;
}
