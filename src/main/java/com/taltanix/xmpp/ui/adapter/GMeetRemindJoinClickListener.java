/*
 * Joins the meeting of a meeting reminder card when it is clicked. It works the same way as
 * GMeetJoinClickListener, with one instance per bound reminder row holding that row's GMeetInvite.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.feature.extension.GMeetInvite;

class GMeetRemindJoinClickListener implements View.OnClickListener {
    final ChatMessageAdapter2 adapter;
    final GMeetInvite invite;
    GMeetRemindJoinClickListener(ChatMessageAdapter2 adapter, GMeetInvite invite) {
        this.adapter = adapter;
        this.invite = invite;
    }

    @Override
    public void onClick(View v) {
        joinGMeet(this,v);
    }

    private static void joinGMeet(GMeetRemindJoinClickListener listener,View v) {
        // The meeting is joined with the invite's number and password and the user's own display
        // name. Without the meeting API or the user's own contact info, the click does nothing.
        if (Api.getApiGMeet() != null
                && Api.getApiAuth().getMyContactInfo() != null) {
            Api.getApiGMeet().checkGMeetStatusAndJoin(
                    Utils.getApp(),
                    listener.invite.getMeetNumber(),
                    Api.getApiAuth().getMyContactInfo().displayName,
                    false,
                    false,
                    listener.invite.getPassword(),
                    null
            );
        }

    }
}
