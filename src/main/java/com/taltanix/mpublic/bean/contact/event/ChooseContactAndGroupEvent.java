/*
 * Carries a list of selected groups or contacts back to the requester named by requestCode. The
 * code is fixed at construction because there is no setter for it, while the list can be swapped
 * later. Both the constructor and the setter keep the caller's list reference, not a copy.
 */
package com.taltanix.mpublic.bean.contact.event;

import com.taltanix.mpublic.bean.GroupOrContaceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 选择分组联系人数据传递事件
 */
public class ChooseContactAndGroupEvent implements Serializable {

	/**
	 * 请求码
	 */
	private int requestCode = -1;

	/**
	 * 分组联系人信息
	 */
	private List<GroupOrContaceInfo> groupOrContaceInfos;

	public ChooseContactAndGroupEvent(int requestCode, List<GroupOrContaceInfo> list) {
		groupOrContaceInfos = list;
		this.requestCode = requestCode;
	}

	/**
	 * @return the groupOrContaceInfos
	 */
	public List<GroupOrContaceInfo> getGroupOrContaceInfos() {
		return groupOrContaceInfos;
	}

	/**
	 * @return the requestCode
	 */
	public int getRequestCode() {
		return requestCode;
	}

	/**
	 * @param groupOrContaceInfos
	 *            the groupOrContaceInfos to set
	 */
	public void setGroupOrContaceInfos(List<GroupOrContaceInfo> groupOrContaceInfos) {
		this.groupOrContaceInfos = groupOrContaceInfos;
	}

}
