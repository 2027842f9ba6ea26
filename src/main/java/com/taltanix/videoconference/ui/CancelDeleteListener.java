/*
 * Registered as the delete dialog's cancel listener; it only dismisses the dialog, so the activity
 * stays open with its selections unchanged.
 */
package com.taltanix.videoconference.ui;

import com.taltanix.base.widget.LoadErrorDialog;

class CancelDeleteListener implements LoadErrorDialog.OnConfirmListener{

    final SingleVideoStreamSettingActivity activity;

    final LoadErrorDialog dialog;

    CancelDeleteListener(SingleVideoStreamSettingActivity activity, LoadErrorDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismissAllowingStateLoss();
    }
}
