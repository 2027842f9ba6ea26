/*
 * Handles the invite button of a member row. It wraps the member in a one-entry selection list,
 * with an empty id, the member's phone as the selected number, and its name, type and phone list.
 * When the local user is host, that list goes to the conference API: members of type 3 or 4 are
 * added as contacts and all others as devices. Otherwise the click matters only on the local
 * user's own row, where it dials into the conference through the phone API, or shows a toast when
 * there is no phone API.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.ChooseContactsAndDevicesInfo;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

class InviteClickListener implements android.view.View.OnClickListener {
	final VideoConferenceAdapter adapter;
	final VideoConferenceMemberStateItem item;
	/**
	 * The local user's contact id, captured at bind time, not the member's.
	 */
	final String contactId;

	InviteClickListener(VideoConferenceAdapter adapter, VideoConferenceMemberStateItem item,
			String contactId) {
		this.adapter = adapter;
		this.item = item;
		this.contactId = contactId;
	}

	@Override
	public void onClick(View v) {
		List<ChooseContactsAndDevicesInfo> chooseContacts = new ArrayList<>();
		ChooseContactsAndDevicesInfo chooseContact = new ChooseContactsAndDevicesInfo();
		chooseContact.id = "";
		List<ContactInfo.PhoneNumberInfo> phoneList = new ArrayList<>();
		ContactInfo.PhoneNumberInfo phoneNumInfo = new ContactInfo.PhoneNumberInfo();
		phoneNumInfo.setNumber(item.getPhoneName());
		phoneList.add(phoneNumInfo);
		chooseContact.selectList = phoneList;
		chooseContact.name = item.getName();
		chooseContact.type = item.getType();
		chooseContact.phoneList = item.getPhoneList();
		chooseContacts.add(chooseContact);
		// A non-host clicking someone else's row falls through both branches and nothing happens.
		if (contactId.equals(adapter.hostContactId)) {
            if (item.getType() == 4 || item.getType() == 3) {
                Api.getApiVideoConference()
                        .addContactToConference(
                                adapter.conferenceId, chooseContacts, new InviteContactCallback(InviteClickListener.this));
            } else {
                Api.getApiVideoConference().addDeviceToConference(adapter.conferenceId, chooseContacts,
                        new InviteDeviceCallback(InviteClickListener.this));
            }
		} else {
			if (contactId.equals(item.getContactId())) {
				// A null phone API means no call can be placed, so an unavailable message is shown
				// instead.
				if (Api.getApiPhone() != null) {
					Api.getApiPhone().makeCall(adapter.activity, adapter.conferenceId,
							GPhoneMediaType.AudioVideo);
				} else {
					UiUtils.showCenterToast(
							adapter.activity.getResources().getString(R.string.video_conference_gphone_unavalable));
				}
			}
		}
	}
}
