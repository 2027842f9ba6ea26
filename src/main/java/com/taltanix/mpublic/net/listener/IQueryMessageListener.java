/*
 * Receives the chat messages a conversation query found.
 */
package com.taltanix.mpublic.net.listener;

import com.taltanix.mpublic.bean.XChatItemInfo;

import java.util.List;

public interface IQueryMessageListener {
    void onQueryMessageResult(List<XChatItemInfo> messages);
}
