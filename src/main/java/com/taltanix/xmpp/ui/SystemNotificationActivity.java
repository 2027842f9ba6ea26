/*
 * Shows the message history of one conversation as a system-notification list. onCreate reads the
 * conversation type and contact id, builds the list, adapter and delete popup, then loads the
 * latest 10 messages; pulling the list header reloads a larger page through the same
 * MessageHistoryCallback. Messages arriving over EventBus are appended when they belong to this
 * conversation, a long press opens a popup that deletes the row, and a conference row checks its
 * group's status before joining. onResume and onPause mark this contact as current and reset its
 * unread count.
 */
package com.taltanix.xmpp.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.DropdownListView;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.OptionItem;
import com.taltanix.base.widget.PopupMenu;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.bean.xmpp.event.ReceiverMessageEvent;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.net.listener.IQueryMessageListener;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.unread.UnreadKeys;
import com.taltanix.xmpp.feature.utils.NotificationHelper;
import com.taltanix.xmpp.ui.adapter.ChatMessageAdapter2;
import com.taltanix.xmpp.ui.listener.ChatItemClickListener;
import com.taltanix.xmpp.ui.listener.ChatItemLongClickListener;
import com.koushikdutta.ion.Response;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.LoggerFactory;

public class SystemNotificationActivity extends BaseToolbarActivity implements DropdownListView.OnRefreshListener {

    static {
        LoggerFactory.getLogger(SystemNotificationActivity.class);
    }

    private static final String TAG = SystemNotificationActivity.class.getName();
    private int conversationType;
    private String contactId;
    private ContactInfo contact;

    private ChatMessageAdapter2 adapter;
    private DropdownListView listView;

    private void initViews() {

        listView = (DropdownListView) findViewById(R.id.message_chat_listview);
        listView.setOnRefreshListenerHead(this);

        adapter = new ChatMessageAdapter2();
        // Both listeners are final fields initialized when the activity is constructed, so they
        // already exist here although they are declared further down.
        adapter.setConferenceListener(actionListener);
        adapter.setItemLongClickListener(itemClickListener);

        popupMenu = new PopupMenu(this, 0);

        // The tag 1009 given here is the value deleteListener checks before deleting.
        deleteItem = new OptionItem(1009,
                getString(R.string.xmpp_delete),
                getResources().getDrawable(R.drawable.popu_delect));
        popupMenu.addItem(deleteItem);
        popupMenu.setItemListener(deleteListener);
    }

    private void readExtras() {

        // The type defaults to 1 when the TYPE extra is absent; it and contactId filter incoming
        // messages and form the unread key.
        conversationType = getIntent().getIntExtra("TYPE", 1);
        contactId = getIntent().getStringExtra("contactId");
        contact = Api.getApiContacts().getContactById(contactId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xmpp_activity_system_notification);
        setTitleRes(R.string.xmpp_system_notification);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        readExtras();

        initViews();

        loadMessages(10, true);


    }
    private final ChatItemClickListener actionListener = new ChatItemClickListener() {
        @Override
        public void onConferenceClick(String title, final String basemrl, String squareId, String groupId, String initiator, int rotation, final String conferenceId) {
            // A non-cancelable loading dialog covers the screen until the group query answers.
            loadView = new LoadErrorDialog();
            loadView.show(getFragmentManager(), "");
            loadView.setCancelable(false);
            loadView.showLoading(getString(R.string.xmpp_processing));
            ServerApi.getInstance().getGroup((response, result) -> {
                handleConferenceStatus(conferenceId, basemrl, response, result);
            }, groupId);


        }

        private void handleConferenceStatus(String conferenceId, String basemrl, final Response response, final NiuxinResultInfo result) {
            // dismissAllowingStateLoss keeps the dismissal from throwing if the answer arrives
            // after the activity has saved its state.
            loadView.dismissAllowingStateLoss();
            if (result != null && result.status.code == 0) {
                NiuxinGroupInfo info = (NiuxinGroupInfo) result;

                // The call is placed only when the group reports status 2 and its conferenceId
                // equals the one on the tapped row; any other state is shown as an ended
                // conference.
                if (info.data.status == 2 && conferenceId.equals(info.data.conferenceId)) {
                    Api.getApiPhone().makeCall(SystemNotificationActivity.this, basemrl, GPhoneMediaType.AudioVideo);
                } else {
                    UiUtils.showCenterToast(getString(R.string.xmpp_video_conference_ended));
                }

            } else {
                UiUtils.showCenterToast(getString(R.string.xmpp_server_status_failed));
            }
        }

        // The remaining item actions have empty bodies, so these taps do nothing on this screen.
        @Override
        public void onImageClick(int type, XChatItemInfo xChatItemInfo) {

        }


        @Override
        public void onResendClick(XChatItemInfo xChatItemInfo) {

        }

        @Override
        public void onVoiceClick(int type, XChatItemInfo xChatItemInfo) {

        }

        @Override
        public void onFileClick(int type, XChatItemInfo xChatItemInfo) {

        }

        @Override
        public void onLocationClick(double latitude, double longitude, String thumbnailFileName) {

        }

    };

    private class MessageHistoryCallback implements IQueryMessageListener {

        private int position;
        private boolean initialLoad;

        public MessageHistoryCallback(int position, boolean initialLoad) {

            this.position = position;
            this.initialLoad = initialLoad;
        }

        @Override
        public void onQueryMessageResult(List<XChatItemInfo> messages) {

            // Each result replaces the whole list, and rows are added in reverse of the order
            // returned, so the last element of messages becomes the first row.
            adapter.clearItems();
            for (int i = messages.size() - 1; i > -1; i--) {

                adapter.addItem(messages.get(i));
            }
            // The adapter is set again on every load, which resets the list before the selection
            // below is applied.
            listView.setAdapter(adapter);

            if (initialLoad) {
                listView.setSelection(listView.getCount() - 1);
            } else {
                listView.onRefreshCompleteHeader();
                // For a refresh, position is the requested count: with index 19 and a new row
                // count of 19, the selection lands on 19 + 10 - 19 = 10.
                int start = (listView.getCount() + 10) - position;
                listView.setSelection(start);
            }
        }
    }

    private void loadMessages(int index, boolean initialLoad) {

        Api.getApiConversation().getConversationMessage(contactId, String.valueOf(index),
                new MessageHistoryCallback(index, initialLoad));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ReceiverMessageEvent event) {

        Log.d(TAG, "receiver a message, the content = " + event.chatItemInfo.content);

        XChatItemInfo message = event.chatItemInfo;

        // Messages for another conversation type or contact are ignored.
        if (message.cType != conversationType
                || !message.cId.equals(contactId)) {
            return;
        }

        adapter.addItem(message);
        adapter.notifyDataSetChanged();

        // Auto-scrolls only when the reader is at or near the end: with 20 rows, a last visible
        // position of 18 scrolls to the bottom, while 15 leaves the list where it is.
        if (listView.getLastVisiblePosition() >= listView.getCount() - 2) {
            listView.setSelection(listView.getCount());
        }

    }

    @Override
    protected boolean needEventBus() {

        return true;
    }

    @Override
    protected void onPause() {

        // Leaving the screen zeroes the unread count stored under a key built from the signed-in
        // user's id, the conversation type and contactId; commit writes it synchronously before
        // the pause goes on.
        String unreadKey = UnreadKeys.buildUnreadKey(Api.getApiAuth().getMyContactInfo().getId(),
                conversationType, contactId);
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putInt(unreadKey, 0)
                .commit();

        // Cleared here and set again in onResume, so the user key names this contact only while
        // the screen is in the foreground.
        XmppFeatureApplication.setUserKey(null);

        super.onPause();
    }

    @Override
    public void onRefresh() {

        // Each pull-down asks for nine more than the rows now shown, so 10 rows lead to a request
        // for 19.
        loadMessages(listView.getCount() + 9, false);
    }

    @Override
    protected void onResume() {

        super.onResume();

        NotificationHelper.cancelNotification(this, contactId);
        XmppFeatureApplication.setUserKey(contactId);
    }


    private OptionItem deleteItem;
    private PopupMenu popupMenu;

    /**
     * Set by the long-click listener just before the popup opens; deleteListener acts on whichever
     * message was long-pressed last.
     */
    private XChatItemInfo selectedMessage;

    private LoadErrorDialog loadView;

    private final PopupMenu.ItemSelectListener deleteListener = new PopupMenu.ItemSelectListener() {

        @Override
        public void onItemSelected(PopupMenu view, int position, int tag) {

            if (tag == 1009) {
                XmppFeatureApplication.getInstance().getMessageSender().cancelMessage(selectedMessage.serial);
                adapter.removeItem(selectedMessage);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private final ChatItemLongClickListener itemClickListener = new ChatItemLongClickListener() {

        @Override
        public void onItemLongClick(XChatItemInfo message, View v) {

            selectedMessage = message;
            popupMenu.showAt(v);
        }
    };
}
