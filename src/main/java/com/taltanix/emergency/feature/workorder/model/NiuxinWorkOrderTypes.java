/*
 * Response envelope that exposes a public list of WorkOrderType as data.
 */
package com.taltanix.emergency.feature.workorder.model;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.util.List;

public class NiuxinWorkOrderTypes extends NiuxinResultInfo {
    public List<WorkOrderType> data;
}
