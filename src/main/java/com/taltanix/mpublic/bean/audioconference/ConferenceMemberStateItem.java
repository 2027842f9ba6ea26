/*
 * Serializable per-member state of a conference: contact identity, chosen phone number, and the
 * mute, isolate and online flags. The three flags are plain ints set one by one. resetStatus puts
 * them back to 0 only while hasStatus is false. A caller refreshing a member list can therefore
 * mark members that got fresh status with setHasStatus(true), then call resetStatus on every item
 * to clear stale values from the rest.
 */
package com.taltanix.mpublic.bean.audioconference;

import com.taltanix.base.net.bean.ContactInfo;

import java.io.Serializable;
import java.util.List;

public class ConferenceMemberStateItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String contactId;

	private String displayName;
	private String phoneNumber;
	private String phoneNumberId;

	/**
	 * The setter stores the given list reference itself, so later changes the caller makes to that
	 * list show up here.
	 */
	private List<ContactInfo.PhoneNumberInfo> phoneNumberInfos;

	/**
	 * 0不静音 1静音
	 */
	private int mute = 0;

	/**
	 * 0不隔离 1隔离
	 */
	private int isolate = 0;

	/**
	 * 0不在线 1在线
	 */
	private int online = 0;

	private boolean hasStatus = false;

	public String getContactId() {
		return contactId;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the isolate
	 */
	public int getIsolate() {
		return isolate;
	}

	/**
	 * @return the mute
	 */
	public int getMute() {
		return mute;
	}

	/**
	 * @return the online
	 */
	public int getOnline() {
		return online;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * @return the phoneNumberId
	 */
	public String getPhoneNumberId() {
		return phoneNumberId;
	}

	public List<ContactInfo.PhoneNumberInfo> getPhoneNumberInfos() {
		return phoneNumberInfos;
	}

	/**
	 * Does nothing while hasStatus is true. This class never clears hasStatus by itself, so only
	 * setHasStatus(false) makes the reset work again.
	 */
	public void resetStatus() {
		if (!hasStatus) {
			mute = 0;
			isolate = 0;
			online = 0;
		}
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @param hasStatus
	 *            the hasStatus to set
	 */
	public void setHasStatus(boolean hasStatus) {
		this.hasStatus = hasStatus;
	}

	/**
	 * @param isolate
	 *            the isolate to set
	 */
	public void setIsolate(int isolate) {
		this.isolate = isolate;
	}

	/**
	 * @param mute
	 *            the mute to set
	 */
	public void setMute(int mute) {
		this.mute = mute;
	}

	/**
	 * @param online
	 *            the online to set
	 */
	public void setOnline(int online) {
		this.online = online;
	}

	/**
	 * @param phoneNumber
	 *            the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @param phoneNumberId
	 *            the phoneNumberId to set
	 */
	public void setPhoneNumberId(String phoneNumberId) {
		this.phoneNumberId = phoneNumberId;
	}

	public void setPhoneNumberInfos(List<ContactInfo.PhoneNumberInfo> phoneNumberInfos) {
		this.phoneNumberInfos = phoneNumberInfos;
	}

}
