/*
 * Result bean that adds a list of RectifyProgress items as data to the inherited result fields.
 */
package com.taltanix.map.feature.bean.net;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.bean.RectifyProgress;

import java.util.List;

/**
 * 整改进度
 */

public class NiuxinRectifyProgressList extends NiuxinResultInfo {

    public List<RectifyProgress> data;

}
