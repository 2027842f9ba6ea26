/*
 * Response envelope that exposes a public list of WorkOrderSimpleInfo as data.
 */
package com.taltanix.emergency.feature.workorder.model;

import com.taltanix.base.net.bean.NiuxinResultInfo;

import java.util.List;

public class NiuxinWorkOrderSimpleInfoList extends NiuxinResultInfo {

    public List<WorkOrderSimpleInfo> data;
}
