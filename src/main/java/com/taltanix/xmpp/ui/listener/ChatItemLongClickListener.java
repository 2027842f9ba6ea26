/*
 * Long press on a chat row; v is the pressed view, for anchoring a popup.
 */
package com.taltanix.xmpp.ui.listener;

import com.taltanix.mpublic.bean.XChatItemInfo;

import android.view.View;

public interface ChatItemLongClickListener {
    void onItemLongClick(XChatItemInfo message, View v);
}
