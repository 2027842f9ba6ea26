/*
 * Taps on the parts of chat rows that the host screen handles: pictures, files, videos, locations,
 * the resend button and conference cards. Each callback does nothing unless overridden, so a
 * screen implements only the rows it shows.
 */
package com.taltanix.xmpp.ui.listener;

import com.taltanix.mpublic.bean.XChatItemInfo;

public interface ChatItemClickListener {
    default void onCoverClick(int position, XChatItemInfo item) {
    }

    default void onFileClick(XChatItemInfo item) {
    }

    default void onVideoClick(int position, XChatItemInfo item) {
    }

    default void onMapClick(double longitude, double latitude, String address) {
    }

    default void onReSendClick(int position, XChatItemInfo item) {
    }

    default void onConferenceClick(String title, String basemrl, String squareId, String groupId,
                                   String initiator, int rotation, String conferenceId) {
    }

    default void onImageClick(int type, XChatItemInfo item) {
    }

    default void onResendClick(XChatItemInfo item) {
    }

    default void onVoiceClick(int type, XChatItemInfo item) {
    }

    default void onFileClick(int type, XChatItemInfo item) {
    }

    default void onLocationClick(double latitude, double longitude, String thumbnailFileName) {
    }
}
