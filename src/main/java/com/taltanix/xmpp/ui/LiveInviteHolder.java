/*
 * Extends SlideViewHolder to keep the LiveInviteInfo for its row through a plain getter and
 * setter.
 */
package com.taltanix.xmpp.ui;

import ui.lasso.SlideViewHolder;

public class LiveInviteHolder extends SlideViewHolder {

    private LiveInviteInfo info;

    public LiveInviteInfo getInfo() {
        return info;
    }

    public void setInfo(LiveInviteInfo info) {
        this.info = info;
    }
}
