/*
 * Starts a live subscribe request when a live start card is clicked. The single shared instance
 * reads the row position from the view tag, then passes the item's group id, and its content as
 * the title, to a new LiveSubscribeResultListener.
 */
package com.taltanix.xmpp.ui.adapter;

import android.view.View;

import com.taltanix.mpublic.api.ServerApi;

class LiveSubscribeClickListener implements View.OnClickListener {
    final ChatMessageAdapter2 adapter;

    LiveSubscribeClickListener(ChatMessageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        subscribeLive(this,v);
    }

    private static void subscribeLive(LiveSubscribeClickListener listener, View v) {
        // The request is sent only when a conference listener has been set on the adapter.
        if (listener.adapter.conferenceListener != null) {

            int position = (int) v.getTag();
            String liveGroupId =
                    listener.adapter.items.get(position).groupId;
            String liveTitle =
                    listener.adapter.items.get(position).content;
            // No extra is given, so the player later receives null as its extra.
            ServerApi.getInstance().updateLiveMessage(
                    liveGroupId,
                    listener.adapter.new LiveSubscribeResultListener(
                            liveGroupId,
                            liveTitle,
                            null)
            );
        }
    }
}
