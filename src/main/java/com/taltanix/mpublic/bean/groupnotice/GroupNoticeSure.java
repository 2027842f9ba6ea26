/*
 * Serializable record of one confirmation of a group notice, with its own id, the notice's id, the
 * confirmer's id and name, and the confirmation time.
 */
package com.taltanix.mpublic.bean.groupnotice;

import java.io.Serializable;

public class GroupNoticeSure implements Serializable {
	private long id;
	/**
	 * Links to the notice by id only; no notice object is held.
	 */
	private long noticeId;
	private String sureId;
	private String sureName;
	private long sureTime;

	public long getId() {
		return id;
	}

	public long getNoticeId() {
		return noticeId;
	}

	public String getSureId() {
		return sureId;
	}

	public String getSureName() {
		return sureName;
	}

	public long getSureTime() {
		return sureTime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNoticeId(long noticeId) {
		this.noticeId = noticeId;
	}

	public void setSureId(String sureId) {
		this.sureId = sureId;
	}

	public void setSureName(String sureName) {
		this.sureName = sureName;
	}

	public void setSureTime(long sureTime) {
		this.sureTime = sureTime;
	}
}
