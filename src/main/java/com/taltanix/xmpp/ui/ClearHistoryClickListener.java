/*
 * Asks the user to confirm deleting the whole chat history and, on confirmation, runs the
 * activity's cleanConfirmListener.
 */
package com.taltanix.xmpp.ui;

import android.app.AlertDialog;
import android.view.View;

import com.taltanix.sdk.R;

class ClearHistoryClickListener implements View.OnClickListener {

    final GroupDetailsActivity activity;

    ClearHistoryClickListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    // AopClickAspect is woven around this method at build time.
    @Override
    public void onClick(View v) {
        // The confirm action is on the negative button; the positive button, labelled cancel, has
        // no listener and only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.xmpp_comfirm_delete_all_chat_history)
                .setPositiveButton(activity.getString(R.string.xmpp_cancel), null)
                .setNegativeButton(activity.getString(R.string.xmpp_sure), activity.cleanConfirmListener).show();
    }
}
