/*
 * Asks the user to confirm leaving the group and, on confirmation, hands over to the activity's
 * exitConfirmListener, which starts the server request.
 */
package com.taltanix.xmpp.ui;

import android.app.AlertDialog;
import android.view.View;

import com.taltanix.sdk.R;

class LeaveGroupClickListener implements View.OnClickListener {

    final GroupDetailsActivity activity;

    LeaveGroupClickListener(GroupDetailsActivity activity){
        this.activity = activity;
    }

    // AopClickAspect is woven around this method at build time.
    @Override
    public void onClick(View v) {
        // The positive button, labelled cancel, has no listener and only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.xmpp_comfirm_leave_group)
                .setPositiveButton(activity.getString(R.string.xmpp_cancel), null)
                .setNegativeButton(activity.getString(R.string.xmpp_sure), activity.exitConfirmListener).show();
    }
}
