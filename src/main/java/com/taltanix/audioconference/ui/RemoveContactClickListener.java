/*
 * Removes a participant when its delete control is clicked: the view is mapped to a list position,
 * that entry is dropped from the activity's selectedContacts, and the list and count are redrawn.
 */
package com.taltanix.audioconference.ui;

import android.view.View;
import android.widget.AdapterView;

import com.taltanix.sdk.R;

class RemoveContactClickListener implements View.OnClickListener{
    final AudioConferenceParticipantsListActivity activity;
    RemoveContactClickListener (AudioConferenceParticipantsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.holder) {
            int position = activity.memberListView.getPositionForView(view);
            if (position != AdapterView.INVALID_POSITION) {
                activity.selectedContacts.remove(position);
                activity.refreshParticipants();
            }
        }
    }
}
