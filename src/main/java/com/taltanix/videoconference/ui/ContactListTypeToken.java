/*
 * Subclassing TypeToken captures List<StartConferenceContactInfo>, so Gson serializes the
 * participant entries with their element type. The activity is only stored.
 */
package com.taltanix.videoconference.ui;

import com.taltanix.mpublic.bean.StartConferenceContactInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ContactListTypeToken extends TypeToken<List<StartConferenceContactInfo>> {
    final VideoConferenceParticipantsListActivity activity;

    ContactListTypeToken(VideoConferenceParticipantsListActivity activity) {
        this.activity = activity;
    }
}
