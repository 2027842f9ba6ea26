/*
 * A plot drawn on the command map: type 0 an icon, 1 a line, 2 an area, 3 a text, placed by its
 * coordinates ("longitude,latitude" pairs joined by semicolons). Icon plots take their image from
 * the icon address of their resources.
 */
package com.taltanix.mpublic.bean.map;

import java.io.Serializable;

public class PlotBean implements Serializable {
	private long id;
	private int type;
	private String name;
	private String coordinates;
	private PlotResources plotResources;

	/**
	 * The resources of a plot: its icon.
	 */
	public static class PlotResources implements Serializable {
		private CtpIconAddress iconAddress;

		public CtpIconAddress getIconAddress() {
			return iconAddress;
		}
	}

	public long getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getCoordinates() {
		return coordinates;
	}

	public PlotResources getPlotResources() {
		return plotResources;
	}
}
