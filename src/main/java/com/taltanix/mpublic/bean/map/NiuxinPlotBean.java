/*
 * Server reply carrying one plot as data.
 */
package com.taltanix.mpublic.bean.map;

import com.taltanix.base.net.bean.NiuxinResultInfo;

public class NiuxinPlotBean extends NiuxinResultInfo {
	private PlotBean data;

	public PlotBean getData() {
		return data;
	}
}
