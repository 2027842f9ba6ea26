/*
 * One page of planned routes: the routes, this page's number and the number of pages.
 */
package com.taltanix.mpublic.bean.map;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CtpPlanRouteList implements Serializable {
	private int pageNum;
	private int pages;
	private List<CtpPlanPoint> list = new ArrayList<>();

	public int getPageNum() {
		return pageNum;
	}

	public int getPages() {
		return pages;
	}

	public List<CtpPlanPoint> getList() {
		return list;
	}
}
