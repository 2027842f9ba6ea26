/*
 * Forwards a click on a video conference card to the adapter's ChatItemClickListener. One instance
 * is shared by all rows, so it reads the row position from the clicked view's Integer tag, which
 * getView sets for conference cards, and then looks up that item in the adapter's list.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

class ConferenceClickListener implements View.OnClickListener {
    final ChatMessageAdapter2 adapter;
    ConferenceClickListener(ChatMessageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        notifyConferenceClick(this,v);
    }

    private static void notifyConferenceClick(ConferenceClickListener listener, View v){
        // With no listener set, the click is dropped. Otherwise the conference name, number,
        // password, group id, UCM address and port, and conference id are passed on in that order.
        if (listener.adapter.conferenceListener != null) {
            int position = (int) v.getTag();
            String confName =
                    listener.adapter.items.get(position).conferenceName;
            String conferenceNum =
                    listener.adapter.items.get(position).conferenceNumber;
            String conferencePwd =
                    listener.adapter.items.get(position).conferencePwd;
            String groupId =
                    listener.adapter.items.get(position).groupId;
            String uamIp =
                    listener.adapter.items.get(position).UCMIP;
            int uamPort =
                    listener.adapter.items.get(position).UCMPort;
            String conferenceId =
                    listener.adapter.items.get(position).conferenceId;
            listener.adapter.conferenceListener.onConferenceClick(
                    confName,
                    conferenceNum,
                    conferencePwd,
                    groupId,
                    uamIp,
                    uamPort,
                    conferenceId);
        }
    }
}
