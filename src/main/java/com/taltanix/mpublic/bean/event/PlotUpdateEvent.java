/*
 * Signals that a map plot was added, changed or removed by pairing the plot id with an int state
 * code; the constructor and setState accept any int without a range check.
 */
package com.taltanix.mpublic.bean.event;

public class PlotUpdateEvent {
	/**
	 * 标绘id
	 */
	private long mapPlotIds;
	/**
	 * 状态，0：新增；1：修改；2：删除
	 */
	private int state;

	public PlotUpdateEvent(long mapPlotIds, int state) {
		this.mapPlotIds = mapPlotIds;
		this.state = state;
	}

	public long getMapPlotIds() {
		return mapPlotIds;
	}

	public int getState() {
		return state;
	}

	public void setMapPlotIds(long mapPlotIds) {
		this.mapPlotIds = mapPlotIds;
	}

	public void setState(int state) {
		this.state = state;
	}

}
