/*
 * Handles incoming SMS broadcasts by joining the message parts and keeping only senders whose
 * number normalizes to at least 11 characters. For those it bumps the sender's unread counter in
 * default SharedPreferences. When the number matches a contact, it also saves the text as a chat
 * item and forwards it to the static listener. The unread key is built with type 0 and the
 * normalized number, the same key NotificationHelper reads to show a count.
 */
package com.taltanix.xmpp.feature.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;
import android.util.Log;

import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.unread.UnreadKeys;

public class SMSReceiveBroadcastReceiver extends BroadcastReceiver {

    /**
     * Shared by every receiver instance; whoever sets it receives onSmsReceived for each saved
     * message.
     */
    public static SmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        StringBuilder sb = new StringBuilder();

        UiUtils.showCenterToast("收到短信");

        if (bundle != null) {
            Object[] pdus = (Object[]) bundle.get("pdus");
            // A long SMS arrives as several PDUs. The bodies are appended in order, and the
            // message is handled once, on the last part, using that part's sender and timestamp.
            for (int i = 0; i < pdus.length; i++) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                //解析
                String phoneNumber = sms.getDisplayOriginatingAddress();
                // 获取短信内容
                String smsContent = sms.getDisplayMessageBody();
                sb.append(smsContent);
                Log.v("hh", "收到短信:号码：" + phoneNumber + "内容：" + sb.toString());
                // 判断短信是否收到结束
                if (i == pdus.length - 1) {
                    handleSms(context, phoneNumber, sb.toString(), "" + sms.getTimestampMillis());
                }
            }
        }
    }

    private void handleSms(Context context, String number, String body, String time) {
        String userKey = Api.getApiAuth().getMyContactInfo().getId();//uid;
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty id means no user is logged in, so the SMS is ignored entirely.
        if (userKey.length() > 0) {//用户必须是已经登录了
            String phone = normalizeNumber(number);
            // Numbers shorter than 11 characters after normalizing are dropped without being
            // counted.
            if (phone.length() > 10) {
                String unreadKey = UnreadKeys.buildUnreadKey(userKey, 0, phone);
                int oldN = mPrefs.getInt(unreadKey, 0);
                int n = oldN + 1;
                // The unread count rises even when no contact name is found; the message itself is
                // saved only for known contacts.
                mPrefs.edit().putInt(unreadKey, n).commit();
                String name = Api.getApiContacts().getContactName(phone);
                Log.v("hh", "ss----------------找到联系人:" + name);
                if (name != null && name.length() > 0) {
                    XChatItemInfo chatItemInfo = new XChatItemInfo();
                    // mId is the receive time, while time and serial both carry the SMS's own
                    // timestamp as a string.
                    chatItemInfo.mId = "" + System.currentTimeMillis();
                    chatItemInfo.cName = name;
                    chatItemInfo.cType = 0;
                    chatItemInfo.cId = phone;
                    chatItemInfo.mStyle = 0;
                    chatItemInfo.content = body;
                    chatItemInfo.mType = 2;
                    chatItemInfo.time = time;
                    chatItemInfo.serial = time;
                    XmppFeatureApplication.getInstance().getMessageSender().storeMessage(chatItemInfo);
                    if (listener != null) {
                        listener.onSmsReceived(chatItemInfo);
                    }
                }
            }
        }
    }

    /**
     * Keeps the last 11 characters so a country prefix is dropped: "+8612345678901" has 14, so
     * start is 3, giving "12345678901". Shorter input is returned unchanged.
     */
    public String normalizeNumber(String number) {
        String phone = number;
        if (phone.length() >= 11) {
            int start = phone.length() - 11;
            try {
                phone = phone.substring(start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return phone;
    }
}
