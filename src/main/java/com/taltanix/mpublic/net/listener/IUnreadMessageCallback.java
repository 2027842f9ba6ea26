/*
 * Receives the total number of unread chat messages.
 */
package com.taltanix.mpublic.net.listener;

public interface IUnreadMessageCallback {
    void callback(int totalUnreadCount);
}
