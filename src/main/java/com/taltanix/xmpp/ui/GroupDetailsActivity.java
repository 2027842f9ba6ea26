/*
 * Shows the members of a one-to-one or group chat and lets the user add members, clear the chat
 * history, leave a group or open its notices. onCreate reads the chat id and type from the
 * launching intent and wires the views. onResume refills the shared memberIds list from the cached
 * group, or from the single contact, every time the screen comes back. Picker screens report back
 * through onActivityResult, which adds members to the group, creates a new group from a one-to-one
 * chat, or opens a chat. Server replies reach the OnRequestResultListener fields, which dismiss
 * the shared progress dialog, update the cached group list and refresh the view; the cleaned and
 * exited flags go back to the caller when the screen closes.
 */
package com.taltanix.xmpp.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.ui.widget.GroupDetailsView;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends BaseActivity {

    /**
     * Shared by adding members, creating a group and leaving a group. It cannot be cancelled, so
     * each result listener dismisses it first, on success and on failure alike.
     */
    private ProgressDialog progressDialog;
    /**
     * Package-private because GroupNoticeClickListener reads it. In a one-to-one chat (chatType 1)
     * it holds the other contact's id rather than a group id.
     */
    String groupId;
    /**
     * Read from the TYPE extra and defaults to 1. The value 2 marks a group chat and enables the
     * leave and notice buttons and the add-member picker; any other value takes the one-to-one
     * path.
     */
    private int chatType;
    private GroupDetailsView detailsView;
    /**
     * onCreate hands this same instance to detailsView.setData, so it is only cleared and
     * refilled, never reassigned, and every change must be followed by notifyDataSetChanged.
     */
    private List<String> memberIds = new ArrayList<String>();
    private TextView chatSizeView;
    private List<String> addingMembers = new ArrayList<String>();
    /**
     * Set once history is cleared, and returned under CLEAN_KEY when the user leaves with the back
     * button or the back key.
     */
    private boolean cleaned = false;
    public static String CLEAN_KEY = "clean";
    /**
     * Set only when leaving the group succeeds, and then sent under EXIT_KEY.
     */
    private boolean exited = false;
    public static String EXIT_KEY = "exit";
    private final View.OnClickListener backClickListener = v -> onBackClicked(v);
    private final GroupDetailsView.OnGroupClickListener groupClickListener = new GroupDetailsView.OnGroupClickListener() {

        @Override
        public void onItemClick(String id) {
            Router.startContactsDetailActivity(id, false);
        }

        @Override
        public void onAddClick() {
            // A group chat adds members to this group; a one-to-one chat instead picks contacts
            // for a new group.
            if (chatType == 2) {
                openAddMemberPicker();
            } else {
                openChooseContactPicker();
            }
        }
    };
    private final View.OnClickListener cleanClickListener = new ClearHistoryClickListener(this);

    /**
     * Package-private so ClearHistoryClickListener can attach it to its confirm button.
     */
    final DialogInterface.OnClickListener cleanConfirmListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            XmppFeatureApplication.getInstance().getMessageSender().removeMessages(groupId);
            // The caller learns of the clear from the result intent when this screen closes.
            cleaned = true;
        }
    };
    private final OnRequestResultListener createGroupListener = new OnRequestResultListener() {

        @Override
        public void onResult(final Response<String> response, final NiuxinResultInfo resultInfo) {
            progressDialog.dismiss();
            // Status code 0 is the only success case, and the cast expects a successful
            // createGroup reply to be a NiuxinGroupInfo.
            if (resultInfo != null && resultInfo.status.code == 0) {
                NiuxinGroupInfo info = (NiuxinGroupInfo) resultInfo;
                GroupInfoIfShow groupInfo = new GroupInfoIfShow();
                groupInfo.setId(info.data.id);
                groupInfo.setName(info.data.name);
                groupInfo.setContactIds(info.data.contactIds);
                // A copy of the cached list is built with the new group at index 0, and the whole
                // list is then stored back.
                List<GroupInfoIfShow> groupinfo = new ArrayList<GroupInfoIfShow>(Api.getApiContacts().getGroupInfo());
                groupinfo.add(0, groupInfo);
                Api.getApiContacts().setGroupInfo(groupinfo, false);
                Intent intent = new Intent(GroupDetailsActivity.this, ChatActivity.class);
                intent.putExtra("contactId", groupInfo.getId());
                // TYPE 2 opens the new chat as a group chat; this screen is not finished and stays
                // beneath it.
                intent.putExtra("TYPE", 2);
                startActivity(intent);
            } else {
                UiUtils.showCenterToast(getResources().getString(R.string.fail_to_create_group));
            }
        }
    };

    private final View.OnClickListener exitClickListener = new LeaveGroupClickListener(this);

    private final View.OnClickListener noticeClickListener = new GroupNoticeClickListener(this);

    /**
     * Package-private so LeaveGroupClickListener can use it; the server reply goes to
     * leaveGroupListener.
     */
    final  DialogInterface.OnClickListener exitConfirmListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            progressDialog.setMessage(getString(R.string.xmpp_leaving_group));
            progressDialog.show();
            ServerApi.getInstance().exitGroup(groupId, Api.getApiAuth().getMyContactInfo().getId(), leaveGroupListener);
        }
    };
    private final OnRequestResultListener leaveGroupListener = new OnRequestResultListener() {

        @Override
        public void onResult(final Response<String> response, final NiuxinResultInfo resultInfo) {
            progressDialog.dismiss();
            if (resultInfo != null && resultInfo.status.code == 0) {
                List<GroupInfoIfShow> groupInfo = new ArrayList<GroupInfoIfShow>();
                groupInfo.addAll(Api.getApiContacts().getGroupInfo());
                // remove uses the object returned by getGroup, so the group is dropped only if
                // that lookup yields an element equal to one in the copied list.
                groupInfo.remove(Api.getApiContacts().getGroup(groupId));
                Api.getApiContacts().setGroupInfo(groupInfo, false);
                Intent intent = new Intent();
                exited = true;
                String key = SettingManager.SettingKey.INTERCOM_GROUP_ID.toString() +
                        Api.getApiAuth().getMyContactInfo().getId() +
                        SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP);
                if (!TextUtils.isEmpty(key)) {
                    String intercomOpenGroupId = SettingManager.getInstance().getKeyValue(key);
                    // If the intercom is open on the group being left, a TALK_CLOSE broadcast is
                    // sent, the stored group name entry is set to a fixed status string, and the
                    // stored group id is blanked.
                    if (!TextUtils.isEmpty(intercomOpenGroupId) && intercomOpenGroupId.equals(groupId)) {
                        Intent broadIntent = new Intent("com.taltanix.talk.TALK_CLOSE");
                        sendBroadcast(broadIntent);
                        String groupName = SettingManager.SettingKey.INTERCOM_GROUP_NAME.toString() +
                                Api.getApiAuth().getMyContactInfo().getId() +
                                SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP);
                        SettingManager.getInstance().setKeyValue(groupName,
                                "关闭");
                        SettingManager.getInstance().setKeyValue(key, "");
                    }
                }
                // The caller learns of the exit through EXIT_KEY; CLEAN_KEY is not sent on this
                // path.
                intent.putExtra(EXIT_KEY, exited);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                UiUtils.showCenterToast("退出群组失败");
            }
        }
    };
    private final OnRequestResultListener addMemberListener = new OnRequestResultListener() {

        @Override
        public void onResult(final Response<String> response, final NiuxinResultInfo resultInfo) {
            progressDialog.dismiss();
            if (resultInfo != null && resultInfo.status.code == 0) {
                // On success the cached group's member list becomes memberIds with the added
                // members and the user's own id, and the copied group list is stored back so the
                // change is saved.
                GroupInfoIfShow group = Api.getApiContacts().getGroup(groupId);
                for (String id : addingMembers) {
                    if (!memberIds.contains(id)) {
                        memberIds.add(id);
                    }
                }
                chatSizeView.setText("(" + memberIds.size() + ")");
                List<String> tempMembers = new ArrayList<String>(memberIds);
                String myId = Api.getApiAuth().getMyContactInfo().getId();
                if (!tempMembers.contains(myId)) {
                    tempMembers.add(myId);
                }
                group.setContactIds(tempMembers);
                List<GroupInfoIfShow> groupInfo = new ArrayList<GroupInfoIfShow>(Api.getApiContacts().getGroupInfo());
                Api.getApiContacts().setGroupInfo(groupInfo, false);
                detailsView.notifyDataSetChanged();
            } else {
                // On failure memberIds is refilled from the cached group's ids and the view is
                // refreshed before the error toast.
                GroupInfoIfShow group = Api.getApiContacts().getGroup(groupId);
                List<String> tempMembers = group.getContactIds();
                if (tempMembers != null && tempMembers.size() > 0) {
                    memberIds.clear();
                    memberIds.addAll(tempMembers);
                    chatSizeView.setText("(" + memberIds.size() + ")");
                    detailsView.notifyDataSetChanged();
                }
                UiUtils.showCenterToast(getString(R.string.xmpp_add_contact_fail));
            }
        }
    };

    /**
     * Used from one-to-one chats. In organization mode the current contact is preselected;
     * otherwise the contact-or-group chooser receives the id. When the mode setting is unset it
     * defaults to the plain contact mode.
     */
    private void openChooseContactPicker() {
        String mode = SettingManager.getInstance().getKeyValue("CHOOSE_CONTACT_MODE_KEY",
                "CHOOSE_CONTACT_CONTACT_MODE");
        if (mode.equals("CHOOSE_CONTACT_ORGANIZATION_CONTACT_MODE")) {
            ArrayList<String> selectIds = new ArrayList<>();
            selectIds.add(groupId);
            Router.startSelectOrganizationContactActivity(
                    activity,
                    4, null, selectIds);
        } else {
            Router.startChooseContactOrGroupActivity(activity,
                    3, 0,
                    groupId);
        }
    }

    /**
     * Used for group chats. It reads the same mode setting but passes the group id as the target
     * group instead of as a preselection. Putting the constant first keeps equals from throwing if
     * the setting returns null.
     */
    private void openAddMemberPicker() {
        String mode = SettingManager.getInstance().getKeyValue("CHOOSE_CONTACT_MODE_KEY",
                "CHOOSE_CONTACT_CONTACT_MODE");
        if ("CHOOSE_CONTACT_ORGANIZATION_CONTACT_MODE".equals(mode)) {
            Router.startSelectOrganizationContactActivity(
                    activity,
                    2, groupId, null);
        } else {
            Router.startChooseContactOrGroupActivity(activity,
                    1,
                    1,
                    groupId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Members were chosen for this group. They are added to memberIds and the count label is
        // updated before the server confirms; addMemberListener settles the cached list afterward.
        if (requestCode == 2 && resultCode == 22) { // 添加群成员返回
            progressDialog.setMessage(getString(R.string.xmpp_adding_member));
            progressDialog.show();
            List<String> newmembers = data.getStringArrayListExtra("ids");
            addingMembers = newmembers;
            memberIds.addAll(newmembers);
            ServerApi.getInstance().addGroupContacts(groupId, newmembers.toArray(new String[newmembers.size()]), addMemberListener);
            chatSizeView.setText("(" + memberIds.size() + ")");
        } else if (requestCode == 4 && resultCode == 22) {
            progressDialog.setMessage(getString(R.string.xmpp_adding_member));
            progressDialog.show();
            String groupName = data.getStringExtra("group_name");
            List<String> newmembers = data.getStringArrayListExtra("ids");
            // The other contact of the one-to-one chat joins the picked ids, so the new group
            // includes them too.
            newmembers.add(groupId);

            // The group name joins the contact's display name, the group_name extra and the user's
            // own display name with 、. For example, Ann, Team and Bo give Ann、Team、Bo.
            String name = Api.getApiContacts().getContactById(groupId).getDisplayName() + "、"
                    + groupName + "、" + Api.getApiAuth().getMyContactInfo().getDisplayName();
            Api.getApiContacts().createGroup(name, newmembers, createGroupListener);
        } else if (requestCode == 3 && resultCode == 20) { // 聊天
            String number = data.getStringExtra("id");
            Intent intent = new Intent(GroupDetailsActivity.this, ChatActivity.class);
            intent.putExtra("contactId", number);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
            finish();
        } else if (resultCode == 23) {
            if (chatType == 2) {
                openAddMemberPicker();
            } else {
                openChooseContactPicker();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the same result as onBackClicked, so both ways out report whether history was
        // cleared.
        Intent intent = new Intent();
        intent.putExtra(CLEAN_KEY, cleaned);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.xmpp_activity_groupdetails);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        detailsView = (GroupDetailsView) findViewById(R.id.groupdetails_list);
        detailsView.setOnGroupClickListener(groupClickListener);
        // The launcher must supply GID, because onResume rebuilds the member list from groupId.
        groupId = getIntent().getStringExtra("GID");
        chatType = getIntent().getIntExtra("TYPE", 1);
        chatSizeView = (TextView) findViewById(R.id.chat_size);
        // Binding the list here lets onResume and the listeners refresh the view just by changing
        // memberIds.
        detailsView.setData(memberIds);
        findViewById(R.id.back).setOnClickListener(backClickListener);
        findViewById(R.id.chat_details_clean).setOnClickListener(cleanClickListener);
        TextView exit = (TextView) findViewById(R.id.check_details_exit);
        TextView btnGroupNotice = findViewById(R.id.tv_group_notice);
        if (chatType == 2) {
            exit.setVisibility(View.VISIBLE);
            exit.setOnClickListener(exitClickListener);

            btnGroupNotice.setVisibility(View.VISIBLE);
            btnGroupNotice.setOnClickListener(noticeClickListener);
        } else {
            exit.setVisibility(View.GONE);
            btnGroupNotice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // This runs on every return to the screen, including after onActivityResult. The list is
        // rebuilt from the cache each time, and any unconfirmed additions are replaced by the
        // cached members.
        memberIds.clear();
        if (chatType == 1) {
            memberIds.add(groupId);
        } else { // 群聊
            // getGroup must find the group. Its contact ids become the members and the count label
            // shows how many there are; for example, three ids give (3).
            GroupInfoIfShow group = Api.getApiContacts().getGroup(groupId);
            List<String> tempMembers = group.getContactIds();
            if (tempMembers != null && tempMembers.size() > 0) {
                memberIds.addAll(tempMembers);
                chatSizeView.setText("(" + memberIds.size() + ")");
            }
        }
        detailsView.notifyDataSetChanged();
        super.onResume();
    }

    private void onBackClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra(CLEAN_KEY, cleaned);
        setResult(RESULT_OK, intent);
        finish();
    }
}
