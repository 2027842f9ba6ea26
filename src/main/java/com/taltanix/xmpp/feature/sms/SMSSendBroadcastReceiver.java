/*
 * Records the outcome of a sent SMS. It reads the message id from the broadcast's "mId" extra and
 * stores status 1 on RESULT_OK, or -1 otherwise, through the message sender. It then reports the
 * same value to the static listener.
 */
package com.taltanix.xmpp.feature.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taltanix.xmpp.feature.XmppFeatureApplication;

/**
 * 短信发送广播接收者
 */
public class SMSSendBroadcastReceiver extends BroadcastReceiver {
    public static SmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String toNumber = intent.getStringExtra("name");
        String mId = intent.getStringExtra("mId");
        Log.d("SMS", "发给" + toNumber + "的短信失败");
        // Broadcasts missing either extra are ignored, so the sending code must put both "name"
        // and "mId" on the intent.
        if (toNumber == null || mId == null) {
            return;
        }
        if (getResultCode() == Activity.RESULT_OK) {
            XmppFeatureApplication.getInstance().getMessageSender().updateMessageState(mId, 1);
            if (listener != null) {
                listener.onSmsSendResult(mId, 1);
            }
        } else {
            XmppFeatureApplication.getInstance().getMessageSender().updateMessageState(mId, -1);
            if (listener != null) {
                listener.onSmsSendResult(mId, -1);
            }
            Log.e("SMS", "发给" + toNumber + "的短信失败");
        }
    }
}
