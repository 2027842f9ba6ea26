/*
 * Joins the meeting of a meeting invite card when it is clicked. ChatMessageAdapter2 creates one
 * instance per bound invite row, so each instance holds that row's GMeetInvite and needs no
 * position lookup.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.feature.extension.GMeetInvite;

class GMeetJoinClickListener implements View.OnClickListener {
    final ChatMessageAdapter2 adapter;
    final GMeetInvite invite;

    GMeetJoinClickListener(ChatMessageAdapter2 adapter,GMeetInvite invite) {
        this.adapter = adapter;
        this.invite = invite;
    }

    @Override
    public void onClick(View v) {
        joinGMeet(this,v);
    }

    private static void joinGMeet(GMeetJoinClickListener listener,View v) {
        // Nothing happens unless the meeting API is available and the user's own contact info is
        // known, because the join call uses that contact's display name.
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
