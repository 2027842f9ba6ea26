/*
 * Confirm-button handler for the waiting-channel dialog opened from the live title; confirming
 * starts subscription and playback through the activity.
 */
package com.taltanix.videoconference.ui;

import android.content.DialogInterface;

class LiveTitleWaitDialogListener implements DialogInterface.OnClickListener {

    final LiveTitleClickListener clickListener;

    LiveTitleWaitDialogListener(LiveTitleClickListener liveTitleclicklistener) {
        this.clickListener = liveTitleclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        clickListener.activity.subscribeAndPlayLive();
    }
}
