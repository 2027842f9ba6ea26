/*
 * Callback for the SMS receivers: a send result of 1 or -1 per message id, and each saved incoming
 * chat item.
 */
package com.taltanix.xmpp.feature.sms;

import com.taltanix.mpublic.bean.XChatItemInfo;

public interface SmsListener {
        void onSmsSendResult(String msgId, int result);

        void onSmsReceived(XChatItemInfo info);
}
