/*
 * Response envelope that exposes a public list of AssignmentInfo as data.
 */
package com.taltanix.emergency.feature.assignment.model;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.AssignmentInfo;

import java.util.List;

public class NiuxinAssignmentInfoList extends NiuxinResultInfo {

    public List<AssignmentInfo> data;
}
