/*
 * Runs when the user confirms deletion in the dialog. It closes the dialog and finishes the
 * activity with RESULT_OK and an intent carrying delete=true together with the current settings.
 * The caller can tell a delete from a save by the delete extra, which the sure path never sets.
 */
package com.taltanix.videoconference.ui;

import android.app.Activity;
import android.content.Intent;

import com.taltanix.base.widget.LoadErrorDialog;

class ConfirmDeleteListener implements LoadErrorDialog.OnConfirmListener{

    final SingleVideoStreamSettingActivity activity;

    final LoadErrorDialog dialog;

    ConfirmDeleteListener(SingleVideoStreamSettingActivity activity, LoadErrorDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Allowing state loss lets the dismissal go through even if the activity's state has
        // already been saved.
        dialog.dismissAllowingStateLoss();
        Intent intentR = new Intent();
        intentR.putExtra("delete",true);
        intentR.putExtra("videoFormat",activity.videoFormat);
        intentR.putExtra("videoProtocol",activity.videoProtocol);
        intentR.putExtra("frameRate",activity.frameRate);
        intentR.putExtra("bitRate",activity.bitRate);
        intentR.putExtra("isNew",activity.isNew);
        // As with saving, name is added only when an existing setting is being edited.
        if (!activity.isNew){
            intentR.putExtra("name",activity.name);
        }
        activity.setResult(Activity.RESULT_OK,intentR);
        activity.finish();
    }
}
