/*
 * Server reply carrying a page of plots as data.
 */
package com.taltanix.mpublic.bean.map;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinCtpPlotList extends NiuxinResultInfo {
	private CtpPlotData data;

	public CtpPlotData getData() {
		return data;
	}
}
