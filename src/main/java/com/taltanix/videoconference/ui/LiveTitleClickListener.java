/*
 * Handles taps on the live title. Depending on the channel status it plays at once or first asks
 * for confirmation, with each dialog listener reaching back through activity to call
 * subscribeAndPlayLive.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.taltanix.base.utils.UiUtils;
import com.taltanix.sdk.R;

class LiveTitleClickListener implements android.view.View.OnClickListener {

    final VideoConferenceLiveShareActivity activity;

    LiveTitleClickListener(VideoConferenceLiveShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reads liveChannel without a null check; it is set only while the activity shows a found
        // channel. Status 0 and 2 ask first, 1 plays at once, and 3 or more does nothing.
        if (activity.liveChannel.getStatus() < 1) {
            UiUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.paly_live_title),
                    activity.getResources().getString(R.string.paly_wait_live_desc),
                    new LiveTitleWaitDialogListener(this));
        } else if (activity.liveChannel.getStatus() < 2) {
            activity.subscribeAndPlayLive();
        } else if (activity.liveChannel.getStatus() < 3) {
            UiUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.paly_live_title),
                    activity.getResources().getString(R.string.paly_suspension_live_desc),
                    new LiveTitleSuspendedDialogListener(this));
        }
    }

}
