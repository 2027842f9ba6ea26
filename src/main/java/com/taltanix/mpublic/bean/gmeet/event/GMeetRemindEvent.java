/*
 * Serializable value object for one meeting reminder: organizer, theme, time, URL, meeting number
 * and password. The constructor fills all six values, and each has a plain getter and setter with
 * no checks, so nulls and any long time are stored as given.
 */
package com.taltanix.mpublic.bean.gmeet.event;

import java.io.Serializable;

public class GMeetRemindEvent implements Serializable {
	private String organizer;
	private String theme;
	/**
	 * A raw long; nothing in this class fixes its unit or zone.
	 */
	private long time;
	private String url;
	private String meetNumber;
	private String password;

	public GMeetRemindEvent(String organizer, String theme, long time, String url, String meetNumber, String password) {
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
