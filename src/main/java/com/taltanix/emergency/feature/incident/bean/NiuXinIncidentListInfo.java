/*
 * Server response whose data field holds a list of incidents.
 */
package com.taltanix.emergency.feature.incident.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.IncidentInfo;

import java.util.List;

public class NiuXinIncidentListInfo extends NiuxinResultInfo {
    public List<IncidentInfo> data;
}
