/*
 * Server reply carrying a page of planned routes as data.
 */
package com.taltanix.mpublic.bean.map;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinCtpPlanRouteList extends NiuxinResultInfo {
	private CtpPlanRouteList data;

	public CtpPlanRouteList getData() {
		return data;
	}
}
