/*
 * Confirm-button handler for the suspended-channel dialog opened from the live title; confirming
 * subscribes and plays through the owning activity.
 */
package com.taltanix.videoconference.ui;

import android.content.DialogInterface;

class LiveTitleSuspendedDialogListener implements DialogInterface.OnClickListener {

    final LiveTitleClickListener clickListener;

    LiveTitleSuspendedDialogListener(LiveTitleClickListener liveTitleclicklistener) {
        this.clickListener = liveTitleclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        clickListener.activity.subscribeAndPlayLive();
    }
}
