/*
 * The conversation list of the chat module (route /conversation/fragment/conversation, reached through
 * Router.getConversationFragment or a fragment host): one row per chat, the newest first, each with its
 * partner or group, the last message, its time and the unread count (MessageListAdapter's rows). A row opens
 * the chat (the administrator's row: the system notifications); sliding a row reveals the delete area, which
 * removes the conversation's messages. The list is read again on resume and whenever a message comes in or a
 * sent one changes state. While the user is also signed in on the desktop platform (gdesk), a bar above the
 * list says so and opens the logged-device setting.
 */
package com.taltanix.xmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.base.BaseToolBarFragment;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.bean.xmpp.event.GDeskPlatformOnlineStatusEvent;
import com.taltanix.mpublic.bean.xmpp.event.ReceiverMessageEvent;
import com.taltanix.mpublic.bean.xmpp.event.SendMessageCallback;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.ui.LiveInviteHolder;
import com.taltanix.xmpp.ui.LiveInviteInfo;
import com.taltanix.xmpp.ui.LoggedDeviceActivity;
import com.taltanix.xmpp.ui.SystemNotificationActivity;
import com.taltanix.xmpp.ui.adapter.MessageListAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

@Route(path = "/conversation/fragment/conversation")
public class ConversationFragment extends BaseToolBarFragment {
    /** getChatListByType: conversations with a partner or a group (cType above 0). */
    private static final int CHATS = 1;

    private ListView listView;
    private View emptyView;
    private View gdeskBar;
    private MessageListAdapter adapter;

    @Override
    protected Object getToolbarConfig() {
        return R.layout.xmpp_fragment_conversation;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onCreateContent(@Nullable Bundle savedInstanceState, View layout) {
        setTitle(getString(R.string.xmpp_conversation));
        listView = layout.findViewById(R.id.lv_conversation);
        emptyView = layout.findViewById(R.id.tv_no_conversation);
        gdeskBar = layout.findViewById(R.id.ll_gdesk_online);
        gdeskBar.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoggedDeviceActivity.class)));
        adapter = new MessageListAdapter(getActivity(), R.layout.xmpp_msg_item_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LiveInviteInfo info = adapter.getItem(position).getInfo();
            if (Api.getApiContacts().getAdminId().equals(info.stream)) {
                // the administrator's notices open the system notifications, as their notification does
                startActivity(new Intent(getActivity(), SystemNotificationActivity.class)
                        .putExtra("contactId", info.stream).putExtra("TYPE", info.inviteType));
                return;
            }
            Router.startChatActivity(info.stream, info.inviteType);
        });
        // the delete area of a slid row: its tag is the row's position
        adapter.addClickListener(v -> {
            LiveInviteInfo info = adapter.getItem((Integer) v.getTag()).getInfo();
            Api.getApiConversation().delFriendMsg(info.stream);
            Api.getApiConversation().resetUnreadMessageNumber(info.inviteType, info.stream);
            loadConversations();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        gdeskBar.setVisibility(Api.getApiConversation().isGDeskOnline() ? View.VISIBLE : View.GONE);
        loadConversations();
    }

    private void loadConversations() {
        Api.getApiConversation().getConversationLastMessage(CHATS, messages -> showConversations(messages));
    }

    private void showConversations(List<XChatItemInfo> messages) {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (XChatItemInfo message : messages) {
            LiveInviteInfo info = new LiveInviteInfo();
            info.status = Api.getApiConversation().getRoomUnreadMessageCount(message.cType, message.cId);
            info.inviteType = message.cType;
            info.stream = message.cId;
            info.title = title(message);
            info.baseMrl = message.content == null ? "" : message.content;
            info.senderUserName = message.time;
            LiveInviteHolder holder = new LiveInviteHolder();
            holder.setInfo(info);
            adapter.add(holder);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The group's or the partner's current name; the name stored with the message when it is unknown. */
    private static String title(XChatItemInfo message) {
        if (message.cType == 2) {
            GroupInfoIfShow group = Api.getApiContacts().getGroup(message.cId);
            return group != null && group.getName() != null ? group.getName() : message.cName;
        }
        ContactInfo contact = Api.getApiContacts().getContactById(message.cId);
        return contact != null && contact.getDisplayName() != null ? contact.getDisplayName() : message.cName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(ReceiverMessageEvent event) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendResult(SendMessageCallback event) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGDeskStatus(GDeskPlatformOnlineStatusEvent event) {
        gdeskBar.setVisibility(event.isOnline() ? View.VISIBLE : View.GONE);
    }
}
