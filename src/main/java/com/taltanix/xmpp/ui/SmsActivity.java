/*
 * SMS conversation with one phone number (route /phone/activity/sms, extras "phone" and
 * "disPlayName", opened from a contact's card). The recipient row (SmsPersonListAdapter) shows the
 * number with its contact name; SMSListView shows the stored messages of the number, newest at the
 * bottom, and pulling its header loads a larger page. A typed text is sent with SmsManager once
 * SEND_SMS is granted and stored as a sent message (mStyle 1, state 0); SMSSendBroadcastReceiver
 * stores the outcome and reports it here, and a failed message's resend button removes it and
 * sends its text again as a new message. SMSs arriving while the screen is open are appended.
 * Choices where the parts leave things open: messages are kept under the number as the receiver
 * normalizes it (its last 11 characters), so sent and received ones form one conversation; a text
 * goes as one SMS (sendTextMessage; a failure comes back through the sent broadcast); the template
 * written in NewSmsModelActivity is put into the input field; the number's unread SMS count is
 * reset while the screen is shown.
 */
package com.taltanix.xmpp.ui;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.sms.SMSReceiveBroadcastReceiver;
import com.taltanix.xmpp.feature.sms.SMSSendBroadcastReceiver;
import com.taltanix.xmpp.feature.sms.SmsListener;
import com.taltanix.xmpp.ui.adapter.SmsPersonListAdapter;
import com.taltanix.xmpp.ui.widget.SMSListView;

@Route(path = "/phone/activity/sms")
public class SmsActivity extends BaseToolbarActivity implements SMSListView.OnSMSListViewListener, SmsListener {
    private static final int REQUEST_MODEL = 1;
    /** NewSmsModelActivity's result code for a written template. */
    private static final int RESULT_MODEL = 20;
    private static final int PAGE = 10;

    private String phone;
    private String displayName;
    /** The number as SMSReceiveBroadcastReceiver stores it: the conversation's cId. */
    private String conversationId;
    private int count = PAGE;
    private SMSListView smsListView;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_sms);
        phone = getIntent().getStringExtra("phone");
        displayName = getIntent().getStringExtra("disPlayName");
        conversationId = new SMSReceiveBroadcastReceiver().normalizeNumber(phone);
        setToolbarTitle(displayName);

        RecyclerView personList = findViewById(R.id.sms_person_list);
        SmsPersonListAdapter personAdapter = new SmsPersonListAdapter();
        personList.setLayoutManager(new LinearLayoutManager(this));
        personList.setAdapter(personAdapter);
        personAdapter.addData(phone);

        smsListView = findViewById(R.id.sms_list);
        smsListView.setOnSMSListViewListener(this);
        contentEdit = findViewById(R.id.sms_content);
        findViewById(R.id.sms_send).setOnClickListener(v -> send(contentEdit.getText().toString()));
        findViewById(R.id.sms_model).setOnClickListener(v ->
                startActivityForResult(new Intent(this, NewSmsModelActivity.class), REQUEST_MODEL));

        SMSReceiveBroadcastReceiver.listener = this;
        SMSSendBroadcastReceiver.listener = this;
        loadMessages();
    }

    /** The newest count messages of the number, oldest first; a full page lets the header load more. */
    private void loadMessages() {
        Api.getApiConversation().getConversationMessage(conversationId, String.valueOf(count), messages -> {
            smsListView.clear();
            for (int i = messages.size() - 1; i >= 0; i--) {
                smsListView.addSMS(messages.get(i));
            }
            smsListView.setHeaderExist(messages.size() >= count);
            smsListView.loadFinish();
        });
    }

    private void send(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        PermissionsUtil.requestPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted(@NonNull String[] permissions) {
                XChatItemInfo info = new XChatItemInfo();
                info.mId = "" + System.currentTimeMillis();
                info.cName = displayName;
                info.cType = 0;
                info.cId = conversationId;
                info.mStyle = 1;
                info.content = text;
                info.mType = 2;
                info.state = 0;
                info.time = info.mId;
                info.serial = info.mId;
                XmppFeatureApplication.getInstance().getMessageSender().storeMessage(info);
                smsListView.addSMS(info);
                contentEdit.setText("");

                Intent sent = new Intent(SmsActivity.this, SMSSendBroadcastReceiver.class)
                        .putExtra("name", phone).putExtra("mId", info.mId);
                PendingIntent sentIntent = PendingIntent.getBroadcast(SmsActivity.this, info.mId.hashCode(), sent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                SmsManager.getDefault().sendTextMessage(phone, null, text, sentIntent, null);
            }

            @Override
            public void onDenied(@NonNull String[] permissions) {
            }
        }, Manifest.permission.SEND_SMS);
    }

    @Override
    public void onRefresh() {
        count += PAGE;
        loadMessages();
    }

    @Override
    public void onItemResend(int position) {
        XChatItemInfo failed = smsListView.getChatItemInfo(position);
        smsListView.removeSMSItem(position);
        Api.getApiConversation().delMsgBySerial(failed.serial);
        send(failed.content);
    }

    @Override
    public void onSmsSendResult(String msgId, int result) {
        smsListView.upState(msgId, result);
    }

    @Override
    public void onSmsReceived(XChatItemInfo info) {
        if (conversationId.equals(info.cId)) {
            smsListView.addSMS(info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MODEL && resultCode == RESULT_MODEL && data != null) {
            contentEdit.setText(data.getStringExtra("model"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Api.getApiConversation().resetUnreadMessageNumber(0, conversationId);
    }

    @Override
    protected void onPause() {
        Api.getApiConversation().resetUnreadMessageNumber(0, conversationId);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (SMSReceiveBroadcastReceiver.listener == this) {
            SMSReceiveBroadcastReceiver.listener = null;
        }
        if (SMSSendBroadcastReceiver.listener == this) {
            SMSSendBroadcastReceiver.listener = null;
        }
        super.onDestroy();
    }
}
