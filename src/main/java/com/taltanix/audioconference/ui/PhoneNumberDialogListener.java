/*
 * Handles a pick in the phone number dialog. It dismisses the dialog, takes the number at the
 * chosen index and asks the conference API to add that one number to the adapter's current
 * conference, with the adapter's invitation listener handling the reply.
 */
package com.taltanix.audioconference.ui;

import android.content.DialogInterface;

import com.taltanix.mpublic.router.api.Api;

import java.util.ArrayList;
import java.util.List;

class PhoneNumberDialogListener implements DialogInterface.OnClickListener {
    final PhoneInviteClickListener clickListener;
    final List phoneNumbers;

    PhoneNumberDialogListener(PhoneInviteClickListener clickListener, List phoneNumbers) {
        this.clickListener = clickListener;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which indexes the list that was built in the same order as the dialog's item array, so
        // it maps back to the picked number.
        String selectedPhoneNumber = (String) phoneNumbers.get(which);
        List<String> phoneNumbers = new ArrayList<>();
        phoneNumbers.add(selectedPhoneNumber);
        Api.getApiAudioConference().addContactToConference(clickListener.adapter.conferenceId,
                phoneNumbers,
                clickListener.adapter.invitationResultListener);
    }
}
