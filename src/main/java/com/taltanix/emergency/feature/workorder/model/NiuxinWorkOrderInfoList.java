/*
 * Response envelope that exposes a public list of WorkOrderInfo as data.
 */
package com.taltanix.emergency.feature.workorder.model;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.WorkOrderInfo;

import java.util.List;

public class NiuxinWorkOrderInfoList extends NiuxinResultInfo {

    public List<WorkOrderInfo> data;
}
