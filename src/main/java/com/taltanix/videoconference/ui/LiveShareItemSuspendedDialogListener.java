/*
 * Confirm-button handler for the suspended-channel dialog opened from the share card; confirming
 * starts subscription and playback through the owning activity.
 */
package com.taltanix.videoconference.ui;

import android.content.DialogInterface;

class LiveShareItemSuspendedDialogListener implements DialogInterface.OnClickListener {

    final LiveShareItemClickListener clickListener;

    LiveShareItemSuspendedDialogListener(LiveShareItemClickListener liveshareitemclicklistener) {
        this.clickListener = liveshareitemclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        clickListener.activity.subscribeAndPlayLive();
    }
}
