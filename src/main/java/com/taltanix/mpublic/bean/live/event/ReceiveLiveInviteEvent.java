/*
 * Serializable event carrying a live-stream invitation: stream, title, base MRL and the sender's
 * user name. The constructor gives all four, and setters can change them without checks.
 */
package com.taltanix.mpublic.bean.live.event;

import java.io.Serializable;

public class ReceiveLiveInviteEvent implements Serializable {
	private String stream;
	private String title;
	/**
	 * Stored as given; nothing in this class combines it with stream.
	 */
	private String baseMrl;
	private String senderUserName;

	public ReceiveLiveInviteEvent(String stream, String title, String baseMrl, String senderUserName) {
		this.stream = stream;
		this.title = title;
		this.baseMrl = baseMrl;
		this.senderUserName = senderUserName;
	}

	public String getBaseMrl() {
		return baseMrl;
	}

	public String getSenderUserName() {
		return senderUserName;
	}

	public String getStream() {
		return stream;
	}

	public String getTitle() {
		return title;
	}

	public void setBaseMrl(String baseMrl) {
		this.baseMrl = baseMrl;
	}

	public void setSenderUserName(String senderUserName) {
		this.senderUserName = senderUserName;
	}

	public void setStream(String stream) {
		this.stream = stream;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
