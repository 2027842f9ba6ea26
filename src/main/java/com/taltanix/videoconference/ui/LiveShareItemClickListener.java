/*
 * Handles taps on the share card in the same way as the title listener. A live channel plays
 * immediately, while waiting or suspended channels first show a confirmation dialog whose listener
 * calls back into the activity.
 */
package com.taltanix.videoconference.ui;

import android.view.View;

import com.taltanix.base.utils.UiUtils;
import com.taltanix.sdk.R;

class LiveShareItemClickListener implements android.view.View.OnClickListener {

    final VideoConferenceLiveShareActivity activity;

    LiveShareItemClickListener(VideoConferenceLiveShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Status below 1 counts as waiting and 2 as suspended, and both ask first; 3 or more is
        // ignored. liveChannel is read without a null check.
        if (activity.liveChannel.getStatus() < 1) {
            UiUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.paly_live_title),
                    activity.getResources().getString(R.string.paly_wait_live_desc),
                    new LiveShareItemWaitDialogListener(this));
        } else if (activity.liveChannel.getStatus() < 2) {
            activity.subscribeAndPlayLive();
        } else if (activity.liveChannel.getStatus() < 3) {
            UiUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.paly_live_title),
                    activity.getResources().getString(R.string.paly_suspension_live_desc),
                    new LiveShareItemSuspendedDialogListener(this));
        }
    }

}
