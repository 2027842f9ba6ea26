/*
 * Handles the server reply to a group rename. The progress dialog is always closed first. A
 * non-null result renames the cached group and redraws the title with the same truncation and
 * member count that GroupActivity.refreshGroupInfo uses.
 */
package com.taltanix.contact.ui;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.koushikdutta.ion.Response;

import java.util.List;

class GroupUpdateResultListener implements OnRequestResultListener {
    final GroupUpdateSubscriber subscriber;

    GroupUpdateResultListener(GroupUpdateSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onResult(Response<String> stringResponse, NiuxinResultInfo resultInfo) {
        subscriber.activity.progressDialog.dismissAllowingStateLoss();
        // A null result leaves both the cached name and the title unchanged.
        if (resultInfo != null) {
            subscriber.group.setName(subscriber.newName);
            String groupName = subscriber.newName;
            // Same rule as GroupActivity: names over 11 characters become their first 10 plus
            // "...", and the count is appended only when members exist.
            if (groupName.length() > 11) {
                groupName = groupName.substring(0, 10) + "...";
            }
            subscriber.activity.setToolbarTitle(groupName);
            List<String> contactIds = subscriber.group.getContactIds();
            if ((contactIds != null) && (contactIds.size() > 0)) {
                subscriber.activity.setToolbarTitle(groupName + "(" + contactIds.size() + ")");
            }
        }
    }
}
