/*
 * Builds the key under which the unread count of one conversation is kept in the default
 * SharedPreferences: signed-in user, conversation type and target id.
 */
package com.taltanix.xmpp.feature.unread;

public final class UnreadKeys {
    private UnreadKeys() {
    }

    public static String buildUnreadKey(String userId, int type, String targetId) {
        return "unread_" + userId + "_" + type + "_" + targetId;
    }
}
