/*
 * Mutable record of one call-history entry: remote party, display name, status, media type, start
 * and end times and a seen flag. There is only the default constructor, so every field stays null,
 * zero or false until its setter runs. The accessor names keep the m prefix.
 */
package com.taltanix.mpublic.bean.gphone;

import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;

public class GPhoneHistoryInfo {
	/**
	 * Protected like the other fields except mDisplayName, so a subclass can write these without
	 * the setters.
	 */
	protected String mRemoteParty;
	private String mDisplayName;
	protected StatusType mStatus;
	protected GPhoneMediaType mMediaType;
	protected long mStartTime;
	protected long mEndTime;
	protected boolean mSeen;

	public String getmDisplayName() {
		return mDisplayName;
	}

	public long getmEndTime() {
		return mEndTime;
	}

	public GPhoneMediaType getmMediaType() {
		return mMediaType;
	}

	public String getmRemoteParty() {
		return mRemoteParty;
	}

	public long getmStartTime() {
		return mStartTime;
	}

	public StatusType getmStatus() {
		return mStatus;
	}

	public boolean ismSeen() {
		return mSeen;
	}

	public void setmDisplayName(String mDisplayName) {
		this.mDisplayName = mDisplayName;
	}

	public void setmEndTime(long mEndTime) {
		this.mEndTime = mEndTime;
	}

	public void setmMediaType(GPhoneMediaType mMediaType) {
		this.mMediaType = mMediaType;
	}

	public void setmRemoteParty(String mRemoteParty) {
		this.mRemoteParty = mRemoteParty;
	}

	public void setmSeen(boolean mSeen) {
		this.mSeen = mSeen;
	}

	public void setmStartTime(long mStartTime) {
		this.mStartTime = mStartTime;
	}

	public void setmStatus(StatusType mStatus) {
		this.mStatus = mStatus;
	}

	/**
	 * One value per entry, so a missed or failed call is not also marked as outgoing or incoming.
	 */
	public enum StatusType {
		Outgoing, Incoming, Missed, Failed
	}
}
