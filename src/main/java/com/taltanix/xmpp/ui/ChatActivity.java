/*
 * The chat screen of one conversation: a contact (TYPE 1) or a group (TYPE 2), named by the
 * "contactId" extra. It shows the newest messages and appends those that arrive; the input area
 * sends text (with faces), and its attachment menu sends a picture, a file, a location or a
 * drawing. Taps on messages open the picture, file, video or map screens, a long press offers to
 * delete the message, and the details menu item opens the member screen (GroupDetailsActivity),
 * whose result can clear the history or, after leaving the group, close the chat. While it is in
 * front, the conversation's unread count stays 0 and no notification is shown for it. Clicks pass
 * through AopClickAspect like the other clicks of the app.
 */
package com.taltanix.xmpp.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.bean.xmpp.event.ChatUploadFileProgress;
import com.taltanix.mpublic.bean.xmpp.event.ReceiverMessageEvent;
import com.taltanix.mpublic.bean.xmpp.event.SendMessageCallback;
import com.taltanix.mpublic.bean.xmpp.event.UpdateFileMessageDownloadStatusEvent;
import com.taltanix.mpublic.bean.xmpp.event.UpdateFileMessageFileIdEvent;
import com.taltanix.mpublic.bean.xmpp.event.UpdateFileMessagePathEvent;
import com.taltanix.mpublic.bean.xmpp.event.UpdateGroupNoticeConfirmEvent;
import com.taltanix.mpublic.bean.xmpp.event.UpdateGroupNoticeDeleteStatusEvent;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.utils.NotificationHelper;
import com.taltanix.xmpp.ui.adapter.ChatMenuAdapter;
import com.taltanix.xmpp.ui.adapter.ChatMessageAdapter;
import com.taltanix.xmpp.ui.listener.ChatItemClickListener;
import com.taltanix.xmpp.ui.listener.ChatItemLongClickListener;
import com.taltanix.xmpp.ui.utils.FileUrlBuilder;
import com.taltanix.xmpp.ui.widget.FaceRelativeLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/chat/activity/chat")
public class ChatActivity extends BaseToolbarActivity implements View.OnClickListener {
    private static final int REQUEST_PICTURE = 1;
    private static final int REQUEST_FILE = 2;
    private static final int REQUEST_LOCATION = 3;
    private static final int REQUEST_PAINT = 4;
    private static final int REQUEST_DETAILS = 5;
    private static final int MENU_PICTURE = 1;
    private static final int MENU_FILE = 2;
    private static final int MENU_LOCATION = 3;
    private static final int MENU_PAINT = 4;
    /** Number of newest messages shown when the screen opens. */
    private static final int HISTORY_COUNT = 20;
    private static JoinPoint.StaticPart onClickStaticPart;

    String contactId;
    int chatType;
    ListView listView;
    EditText inputView;
    RecyclerView menuView;
    FaceRelativeLayout faceLayout;
    ChatMessageAdapter adapter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", ChatActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.ChatActivity", "android.view.View", "v",
                        "", "void"), 160);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_chat);
        contactId = getIntent().getStringExtra("contactId");
        chatType = getIntent().getIntExtra("TYPE", 1);
        setToolbarTitle(conversationName());

        listView = findViewById(R.id.message_chat_listview);
        inputView = findViewById(R.id.et_sendmessage);
        menuView = findViewById(R.id.rv_chat_menu);
        faceLayout = findViewById(R.id.FaceRelativeLayout);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        inputView.setOnClickListener(this);

        adapter = new ChatMessageAdapter(this);
        adapter.setItemClickListener(itemClickListener);
        adapter.setItemLongClickListener(itemLongClickListener);
        listView.setAdapter(adapter);

        List<ChatMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new ChatMenuItem(R.drawable.xmpp_chat_menu_picture, getString(R.string.xmpp_chat_menu_picture), MENU_PICTURE));
        menuItems.add(new ChatMenuItem(R.drawable.xmpp_chat_menu_file, getString(R.string.xmpp_chat_menu_file), MENU_FILE));
        menuItems.add(new ChatMenuItem(R.drawable.xmpp_chat_menu_location, getString(R.string.xmpp_chat_menu_location), MENU_LOCATION));
        menuItems.add(new ChatMenuItem(R.drawable.xmpp_chat_menu_paint, getString(R.string.xmpp_chat_menu_paint), MENU_PAINT));
        ChatMenuAdapter menuAdapter = new ChatMenuAdapter(menuItems);
        menuAdapter.setOnItemChildClickListener((a, view, position) -> onMenuItem(menuItems.get(position).getId()));
        menuView.setLayoutManager(new GridLayoutManager(this, 4));
        menuView.setAdapter(menuAdapter);

        loadMessages();
    }

    private String conversationName() {
        if (chatType == 2) {
            GroupInfoIfShow group = Api.getApiContacts().getGroup(contactId);
            return group != null ? group.getName() : contactId;
        }
        ContactInfo contact = Api.getApiContacts().getContactById(contactId);
        return contact != null ? contact.getDisplayName() : contactId;
    }

    private void loadMessages() {
        Api.getApiConversation().getConversationMessage(contactId, String.valueOf(HISTORY_COUNT), messages -> {
            adapter.clearItems();
            // the query gives the newest first; the list shows the oldest first
            for (int i = messages.size() - 1; i >= 0; i--) {
                adapter.addItem(messages.get(i));
            }
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.resumeMapViews();
        XmppFeatureApplication.setUserKey(contactId);
        NotificationHelper.cancelNotification(this, contactId);
        Api.getApiConversation().resetUnreadMessageNumber(chatType, contactId);
    }

    @Override
    protected void onPause() {
        adapter.pauseMapViews();
        Api.getApiConversation().resetUnreadMessageNumber(chatType, contactId);
        XmppFeatureApplication.setUserKey(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adapter.destroyMapViews();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new ChatActivityClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleViewClick(ChatActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            String text = activity.inputView.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            activity.inputView.setText("");
            activity.showSent(Api.getApiConversation().sendText(text, activity.chatType, activity.contactId));
        } else if (id == R.id.btn_more) {
            activity.faceLayout.hideFaceView();
            activity.menuView.setVisibility(activity.menuView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.et_sendmessage) {
            activity.faceLayout.hideFaceView();
            activity.menuView.setVisibility(View.GONE);
        }
    }

    void showSent(XChatItemInfo info) {
        adapter.addItem(info);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    private void onMenuItem(int id) {
        menuView.setVisibility(View.GONE);
        if (id == MENU_PICTURE) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICTURE);
        } else if (id == MENU_FILE) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE);
        } else if (id == MENU_LOCATION) {
            Router.startSendLocationActivity(this, REQUEST_LOCATION);
        } else if (id == MENU_PAINT) {
            startActivityForResult(new Intent(this, ChatPaintActivity.class).putExtra("white_board", true), REQUEST_PAINT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICTURE || requestCode == REQUEST_FILE) {
            String path = copyToCache(data.getData());
            if (path == null) {
                UiUtils.showCenterToast(getString(R.string.xmpp_chat_file_unreadable));
            } else if (requestCode == REQUEST_PICTURE) {
                showSent(Api.getApiConversation().sendImg(contactId, chatType, path, false));
            } else {
                showSent(Api.getApiConversation().sendFile(contactId, chatType, path));
            }
        } else if (requestCode == REQUEST_LOCATION) {
            showSent(Api.getApiConversation().sendLocation(data.getStringExtra("latitude"), data.getStringExtra("longitude"),
                    data.getStringExtra("address"), data.getStringExtra("formatted"), chatType, contactId));
        } else if (requestCode == REQUEST_PAINT) {
            showSent(Api.getApiConversation().sendImg(contactId, chatType, data.getStringExtra("camera_path"), true));
        } else if (requestCode == REQUEST_DETAILS) {
            if (data.getBooleanExtra(GroupDetailsActivity.EXIT_KEY, false)) {
                finish();
            } else if (data.getBooleanExtra(GroupDetailsActivity.CLEAN_KEY, false)) {
                adapter.clearItems();
            }
        }
    }

    /**
     * Copies the picked content into the app's cache, since messages are sent from a file; null
     * when it cannot be read.
     */
    private String copyToCache(Uri uri) {
        if (uri == null) {
            return null;
        }
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(getCacheDir(), "chat_files");
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return target.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.xmpp_menu_chat_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_chat_details) {
            Intent intent = new Intent(this, GroupDetailsActivity.class);
            intent.putExtra("GID", contactId);
            intent.putExtra("TYPE", chatType);
            startActivityForResult(intent, REQUEST_DETAILS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static String remoteOrLocal(XChatItemInfo item) {
        return item.mStyle == 0 || item.state == 2 ? item.fileId : item.path;
    }

    private final ChatItemClickListener itemClickListener = new ChatItemClickListener() {
        @Override
        public void onCoverClick(int position, XChatItemInfo item) {
            String path = remoteOrLocal(item);
            if (path != null && path.startsWith("http")) {
                try {
                    path = FileUrlBuilder.buildFileUrl(path, SettingManager.getInstance().useSSL());
                } catch (java.net.MalformedURLException ignored) {
                }
            }
            startActivity(new Intent(ChatActivity.this, ImageActivity.class)
                    .putExtra("PATH", path).putExtra("FILE_VERSION", item.fileVersion));
        }

        @Override
        public void onFileClick(XChatItemInfo item) {
            startActivity(new Intent(ChatActivity.this, MessageFileActivity.class).putExtra("PATH", item.path)
                    .putExtra("message_id", item.mId).putExtra("state", item.state).putExtra("remote_url", item.fileId));
        }

        @Override
        public void onVideoClick(int position, XChatItemInfo item) {
            startActivity(new Intent(ChatActivity.this, PlayVideoActivity.class).putExtra("PATH", item.path)
                    .putExtra("message_id", item.mId).putExtra("state", item.state).putExtra("remote_url", item.fileId));
        }

        @Override
        public void onMapClick(double longitude, double latitude, String address) {
            Router.startMapDetailActivity(latitude, longitude, address);
        }

        @Override
        public void onReSendClick(int position, XChatItemInfo item) {
            item.state = 0;
            adapter.notifyDataSetChanged();
            Api.getApiConversation().sendMessage(item);
        }
    };

    private final ChatItemLongClickListener itemLongClickListener = (message, v) -> new AlertDialog.Builder(this)
            .setItems(new String[]{getString(R.string.xmpp_delete)}, (dialog, which) -> {
                Api.getApiConversation().delMsgBySerial(message.serial);
                adapter.removeItem(message);
                adapter.notifyDataSetChanged();
            }).show();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(ReceiverMessageEvent event) {
        XChatItemInfo message = event.chatItemInfo;
        if (message.cType != chatType || !contactId.equals(message.cId)) {
            return;
        }
        adapter.addItem(message);
        adapter.notifyDataSetChanged();
        if (listView.getLastVisiblePosition() >= listView.getCount() - 2) {
            listView.setSelection(listView.getCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendResult(SendMessageCallback event) {
        adapter.updateMessageState(event.getMId(), event.getState());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(ChatUploadFileProgress event) {
        adapter.updateUploadProgress(event.getSerial(), event.getProgress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploaded(UpdateFileMessageFileIdEvent event) {
        adapter.updateFileId(event.getMessageId(), event.getFileId());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDownloaded(UpdateFileMessagePathEvent event) {
        adapter.updateLocalPath(event.getMessageId(), event.getPath());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStatus(UpdateFileMessageDownloadStatusEvent event) {
        adapter.updateMessageState(event.getMessageId(), event.getStatus());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupNoticeConfirmed(UpdateGroupNoticeConfirmEvent event) {
        adapter.updateConfirmFlag(event.getNoticeId(), event.isConfirmed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupNoticeDeleted(UpdateGroupNoticeDeleteStatusEvent event) {
        adapter.updateDeletedFlag(event.getNoticeId(), event.isDeleted());
    }
}
