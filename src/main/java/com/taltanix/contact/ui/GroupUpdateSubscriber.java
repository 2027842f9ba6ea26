/*
 * Carries the inputs of one rename into an RxJava subscription. When subscribed, it sends the
 * serialized group to ServerApi.updateGroup and passes itself to GroupUpdateResultListener, which
 * reads these fields to update the activity and the cached group.
 */
package com.taltanix.contact.ui;

import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.GroupInfoIfShow;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class GroupUpdateSubscriber implements ObservableOnSubscribe<String> {
    final GroupActivity activity;
    final GroupInfoIfShow group;
    final String groupJson;
    final String newName;

    GroupUpdateSubscriber(GroupActivity activity, GroupInfoIfShow group, String groupJson, String newName) {
        this.activity = activity;
        this.group = group;
        this.groupJson = groupJson;
        this.newName = newName;
    }

    @Override
    public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
        // Nothing is emitted on the emitter; the outcome reaches the activity only through the
        // GroupUpdateResultListener callback.
        ServerApi.getInstance().updateGroup(group.getId(), groupJson, new GroupUpdateResultListener(this));
    }
}
