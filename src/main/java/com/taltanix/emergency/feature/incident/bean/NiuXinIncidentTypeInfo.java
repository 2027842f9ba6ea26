/*
 * Server response whose data field holds a single incident type.
 */
package com.taltanix.emergency.feature.incident.bean;

import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.bean.IncidentTypeInfo;

public class NiuXinIncidentTypeInfo extends NiuxinResultInfo {
    public IncidentTypeInfo data;
}
