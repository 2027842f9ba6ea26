/*
 * Server response whose data field holds a list of incident types.
 */
package com.taltanix.emergency.feature.incident.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.IncidentTypeInfo;

import java.util.List;

public class NiuXinIncidentTypeListInfo extends NiuxinResultInfo {
    public List<IncidentTypeInfo> data;
}
