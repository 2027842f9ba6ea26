/*
 * Carries one selected ContactInfo back to the screen that asked for it, tagged with that screen's
 * requestCode. Both values come from the constructor and can be replaced through setters. The
 * constructor, the only one declared, always overwrites the -1 default of requestCode.
 */
package com.taltanix.mpublic.bean.contact.event;

import com.taltanix.base.net.bean.ContactInfo;

import java.io.Serializable;

/**
 * 联系人数据传递事件
 */
public class EleChooseContactEvent implements Serializable {

	/**
	 * 请求码
	 */
	private int requestCode = -1;

	/**
	 * 联系人信息
	 */
	private ContactInfo contactInfos;

	public EleChooseContactEvent(int requestCode, ContactInfo contactInfo) {
		contactInfos = contactInfo;
		this.requestCode = requestCode;
	}

	/**
	 * @return the contactInfos
	 */
	public ContactInfo getContactInfos() {
		return contactInfos;
	}

	/**
	 * @return the requestCode
	 */
	public int getRequestCode() {
		return requestCode;
	}

	/**
	 * @param contactInfos
	 *            the contactInfos to set
	 */
	public void setContactInfos(ContactInfo contactInfos) {
		this.contactInfos = contactInfos;
	}

	/**
	 * @param requestCode
	 *            the requestCode to set
	 */
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

}
