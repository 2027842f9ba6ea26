/*
 * Confirm-button handler for the waiting-channel dialog opened from the share card; confirming
 * starts subscription and playback through the owning activity.
 */
package com.taltanix.videoconference.ui;

import android.content.DialogInterface;

class LiveShareItemWaitDialogListener implements DialogInterface.OnClickListener {

    final LiveShareItemClickListener clickListener;

    LiveShareItemWaitDialogListener(LiveShareItemClickListener liveshareitemclicklistener) {
        this.clickListener = liveshareitemclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        clickListener.activity.subscribeAndPlayLive();
    }
}
