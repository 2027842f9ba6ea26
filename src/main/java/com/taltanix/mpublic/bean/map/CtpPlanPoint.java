/*
 * Serializable record for one planned route: a transportation code, start, end and mobile plot
 * ids, the path points, and a distance. Every field has only a plain getter and setter, with no
 * checks that tie these values together.
 */
package com.taltanix.mpublic.bean.map;

import java.io.Serializable;

public class CtpPlanPoint implements Serializable {
	private long id;
	private int transportation;
	private long startPlotId;
	private long endPlotId;
	private long mobilePlotId;
	/**
	 * One String holding all path points; this class does not parse or check its format.
	 */
	private String pathPoints;
	/**
	 * A separate long from mobilePlotId, and each is set on its own; nothing here relates the two.
	 */
	private long mobilePlot;
	/**
	 * An int, and nothing in this class fixes its unit.
	 */
	private int distance;

	public int getDistance() {
		return distance;
	}

	public long getEndPlotId() {
		return endPlotId;
	}

	public long getId() {
		return id;
	}

	public long getMobilePlot() {
		return mobilePlot;
	}

	public long getMobilePlotId() {
		return mobilePlotId;
	}

	public String getPathPoints() {
		return pathPoints;
	}

	public long getStartPlotId() {
		return startPlotId;
	}

	public int getTransportation() {
		return transportation;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setEndPlotId(long endPlotId) {
		this.endPlotId = endPlotId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMobilePlot(long mobilePlot) {
		this.mobilePlot = mobilePlot;
	}

	public void setMobilePlotId(long mobilePlotId) {
		this.mobilePlotId = mobilePlotId;
	}

	public void setPathPoints(String pathPoints) {
		this.pathPoints = pathPoints;
	}

	public void setStartPlotId(long startPlotId) {
		this.startPlotId = startPlotId;
	}

	public void setTransportation(int transportation) {
		this.transportation = transportation;
	}
}
