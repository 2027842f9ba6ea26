/*
 * Handles a choice in the number dialog built by PhoneInviteClickListener2. phoneNumbers holds the
 * numbers in the same order as the dialog items, so `which` indexes it directly. The chosen number
 * is sent as a one-element list to add it to the adapter's conference, and the outcome goes to the
 * adapter's inviteListener.
 */
package com.taltanix.audioconference.ui;

import android.content.DialogInterface;

import com.taltanix.mpublic.router.api.Api;

import java.util.ArrayList;
import java.util.List;

class PhoneNumberSelectListener implements DialogInterface.OnClickListener {
    final PhoneInviteClickListener2 clickListener;

    final List phoneNumbers;

    PhoneNumberSelectListener(PhoneInviteClickListener2 clickListener, List phoneNumbers) {
        this.clickListener = clickListener;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the request, so it cannot be picked twice while the request
        // runs.
        dialog.dismiss();
        String conferenceMemberPhoneNumber = (String) phoneNumbers.get(which);
        List<String> phones = new ArrayList<>();
        phones.add(conferenceMemberPhoneNumber);
        Api.getApiAudioConference().addContactToConference(clickListener.adapter.conferenceId,
                phones,
                clickListener.adapter.inviteListener);
    }
}
