/*
 * Serializable announcement bean that adds a body, a receiver id list and a related task status to
 * the fields inherited from AnnouncementSimple, all set through plain setters.
 */
package com.taltanix.mpublic.bean.announcement;

import java.io.Serializable;

public class Announcement extends AnnouncementSimple implements Serializable {
	private String content;

	private String pushReceiverId; // 接收紧急通知的用户id数组，以逗号分割

	private int status; // 与通知关联的任务状态
	// 0n待审核，1待发送，2未通过，3未读，4已读，5未通达，6已回复

	public Announcement() {
	}

	public String getContent() {
		return content;
	}

	public String getPushReceiverId() {
		return pushReceiverId;
	}

	public int getStatus() {
		return status;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The receivers stay one comma-joined string; nothing here splits or checks it.
	 */
	public void setPushReceiverId(String pushReceiverId) {
		this.pushReceiverId = pushReceiverId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
