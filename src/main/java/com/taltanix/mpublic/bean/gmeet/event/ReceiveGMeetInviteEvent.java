/*
 * Serializable event for a received meeting invitation, with the same six values as the reminder
 * event plus an appoint flag. The constructor fills the six shared values, and each field has a
 * plain getter and setter with no checks, so nulls pass straight through.
 */
package com.taltanix.mpublic.bean.gmeet.event;

import java.io.Serializable;

public class ReceiveGMeetInviteEvent implements Serializable {
	private String organizer;
	private String theme;
	private long time;
	private String url;
	private String meetNumber;
	private String password;
	/**
	 * Not a constructor parameter: every new invite starts with false, and only setAppoint changes
	 * it.
	 */
	private boolean appoint = false;

	public ReceiveGMeetInviteEvent(String organizer, String theme, long time, String url, String meetNumber, String password) {
		this.organizer = organizer;
		this.theme = theme;
		this.time = time;
		this.url = url;
		this.meetNumber = meetNumber;
		this.password = password;
	}

	public String getMeetNumber() {
		return meetNumber;
	}

	public String getOrganizer() {
		return organizer;
	}

	public String getPassword() {
		return password;
	}

	public String getTheme() {
		return theme;
	}

	public long getTime() {
		return time;
	}

	public String getUrl() {
		return url;
	}

	public boolean isAppoint() {
		return appoint;
	}

	public void setAppoint(boolean appoint) {
		this.appoint = appoint;
	}

	public void setMeetNumber(String meetNumber) {
		this.meetNumber = meetNumber;
	}

	public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
