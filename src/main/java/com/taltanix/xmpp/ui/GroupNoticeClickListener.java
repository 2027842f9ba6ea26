/*
 * Opens GroupNoticeListActivity for the current group, passing the activity's groupId as the
 * group_id extra.
 */
package com.taltanix.xmpp.ui;

import android.content.Intent;
import android.view.View;

class GroupNoticeClickListener implements View.OnClickListener {

    final GroupDetailsActivity activity;

    GroupNoticeClickListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    // AopClickAspect is woven around this method at build time.
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GroupNoticeListActivity.class);
        // groupId is read when the click happens, so the value set in onCreate is the one passed.
        intent.putExtra("group_id", activity.groupId);
        activity.startActivity(intent);
    }
}
