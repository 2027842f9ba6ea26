/*
 * One page of plots: the plots, this page's number and the number of pages.
 */
package com.taltanix.mpublic.bean.map;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CtpPlotData implements Serializable {
	private int pageNum;
	private int pages;
	private List<PlotBean> list = new ArrayList<>();

	public int getPageNum() {
		return pageNum;
	}

	public int getPages() {
		return pages;
	}

	public List<PlotBean> getList() {
		return list;
	}
}
