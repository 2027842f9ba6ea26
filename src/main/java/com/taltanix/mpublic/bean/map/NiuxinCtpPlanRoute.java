/*
 * Server reply carrying one planned route as data.
 */
package com.taltanix.mpublic.bean.map;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinCtpPlanRoute extends NiuxinResultInfo {
	private CtpPlanPoint data;

	public CtpPlanPoint getData() {
		return data;
	}
}
