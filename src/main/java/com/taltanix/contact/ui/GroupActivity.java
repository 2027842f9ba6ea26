/*
 * Shows one group's members and offers actions on it: chat, voice and video conferences, inviting
 * members, renaming and leaving the group. The group id comes from the launching intent's
 * "GROUP_ID" extra and is re-read on every refreshGroupInfo, which rebuilds the title and member
 * list from the local contacts store reached through Api.getApiContacts(). Server work goes
 * through ServerApi with OnRequestResultListener callbacks. Exit and invite requests are queued on
 * a single-thread executor, and rename runs through an RxJava observable on the io scheduler. One
 * shared LoadErrorDialog shows progress and is closed by whichever callback or RefreshGroupsEvent
 * ends the operation, and isExiting lets that event handler tell a group exit apart from other
 * refreshes.
 */
package com.taltanix.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.contact.ui.adapter.GroupMemberAdapter;
import com.taltanix.contact.ui.adapter.UploadTypeAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfo;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.contact.event.RefreshGroupsEvent;
import com.taltanix.mpublic.net.bean.NiuxinGroupListInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.google.gson.Gson;
import com.koushikdutta.ion.HeadersResponse;
import com.koushikdutta.ion.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements View.OnClickListener so every toolbar and conference button registered in onCreate
 * routes to the single onClick below.
 */
public class GroupActivity extends BaseToolbarActivity implements View.OnClickListener {
    private static final Logger logger = LoggerFactory.getLogger(GroupActivity.class);

    private String groupId;

    /**
     * Reused buffer of resolved members; refreshGroupInfo clears and refills it on every call,
     * then copies it into memberAdapter.
     */
    private List<ContactInfo> contacts = new ArrayList<>();
    private ListView memberListView;
    private GroupMemberAdapter memberAdapter;

    /**
     * Set once the exit request succeeds so that the next successful RefreshGroupsEvent finishes
     * the activity; either outcome of that event clears it again.
     */
    private boolean isExiting = false;

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        memberListView = (ListView) findViewById(R.id.lv_contact);
        memberListView.setOnItemClickListener(contactItemClickListener);
        memberAdapter = new GroupMemberAdapter(this, R.layout.group_member_item);
        memberListView.setAdapter(memberAdapter);
        // Builds the rename/exit overlay and assigns groupOperationLayout; it must run after
        // setContentView because it looks views up with findViewById.
        initOperationList();

        // 工具栏群聊会议
        findViewById(R.id.group_chat).setOnClickListener(this);
        findViewById(R.id.group_conference).setOnClickListener(this);
        findViewById(R.id.group_video_conference).setOnClickListener(this);
        findViewById(R.id.group_sms).setOnClickListener(this);

        findViewById(R.id.group_conference_btn).setOnClickListener(this);
        findViewById(R.id.configuration_conference_btn).setOnClickListener(this);
        findViewById(R.id.group_operation_invite).setOnClickListener(this);

        // Tapping anywhere on the conference options overlay hides it again, through
        // ConferenceOperationClickListener.
        conferenceOperationLayout = (LinearLayout) findViewById(R.id.group_conference_operation);
        conferenceOperationLayout.setOnClickListener(new ConferenceOperationClickListener(this));

        // A single dialog instance is reused for the exit, rename, invite and refresh progress, so
        // every one of these paths ends by dismissing this same object.
        progressDialog = new LoadErrorDialog();
    }

    /**
     * 成员点击回调
     */
    private AdapterView.OnItemClickListener contactItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the detail screen for the tapped member, passing its id and, under the "LOCAL"
            // key, whether it is a local contact.
            Intent intent = new Intent(getBaseContext(), ContactDetailActivity.class);
            ContactInfo contact = memberAdapter.getContact(position);
            intent.putExtra("contactId", contact.id);
            intent.putExtra("LOCAL", contact.isLocalContact);
            startActivity(intent);
        }
    };

    /**
     * A field initializer runs before onCreate, so this listener already exists when
     * initOperationList attaches it.
     */
    private View.OnClickListener groupOperationClickListener = new GroupOperationClickListener(this);

    /**
     * 操作选项ListView
     */
    private ListView operationListView;
    /**
     * 操作选项适配器
     */
    private UploadTypeAdapter operationAdapter;
    /**
     * Package-private so that the separate listener classes can hide these overlays.
     */
    LinearLayout groupOperationLayout;
    LinearLayout conferenceOperationLayout;
    private AdapterView.OnItemClickListener operationItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The overlay is hidden before the switch, so it also closes for positions that have
            // no case.
            groupOperationLayout.setVisibility(View.GONE);
            // Positions follow the order in which initOperationList adds its entries: 0 is rename
            // and 1 is exit.
            switch (position) {
                case 0: {
                    Intent intent = new Intent(GroupActivity.this, GroupRenameActivity.class);
                    GroupInfoIfShow groupInfoIfShow = Api.getApiContacts().getGroup(groupId);
                    intent.putExtra("GROUP_NAME", groupInfoIfShow.name);
                    // onActivityResult matches request code 234 with result code 111 and reads the
                    // new name from "GROUP_NAME".
                    startActivityForResult(intent, 234);
                    break;
                }
                case 1: {
                    progressDialog.show(getFragmentManager(), "");
                    progressDialog.setCancelable(false);
                    progressDialog.showError(getString(R.string.contact_confirm_to_exit_group));
                    progressDialog.setSureListener(new LoadErrorDialog.OnConfirmListener() {

                        @Override
                        public void onConfirm() {
                            // Confirming switches the same dialog to its loading state and hands
                            // the exit to the executor; the dialog then stays open until
                            // onUpdateGroupResultEvent dismisses it.
                            progressDialog.showLoading(getString(R.string.contact_start_to_exit_group));
                            exitGroupAsync();
                        }
                    });
                    progressDialog.setCancelListener(new LoadErrorDialog.OnConfirmListener() {

                        @Override
                        public void onConfirm() {
                            progressDialog.dismissAllowingStateLoss();
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 加载弹出框
     */
    LoadErrorDialog progressDialog;
    private int pageIndex;
    /**
     * Collects groups across paged requests; updateMembers assigns a fresh list before asking for
     * the first page, and groupInfoResultListener appends to whatever list is current.
     */
    private List<GroupInfoIfShow> groupMembers;
    private OnRequestResultListener groupInfoResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> stringResponse, NiuxinResultInfo resultInfo) {
            System.out.println("aaaaaaaaa-------------------加载群组列表");
            if (resultInfo != null) {
                NiuxinGroupListInfo niuxinGroupListInfo = (NiuxinGroupListInfo) resultInfo;
                if (niuxinGroupListInfo.data != null) {
                    groupMembers.addAll(niuxinGroupListInfo.data);
                }
                int totalPage = 0;
                int currentPage = 0;
                // Page numbers come from the x-total-pages and x-page response headers; a header
                // that is missing or not numeric leaves its value at 0.
                HeadersResponse headers = stringResponse.getHeaders();
                try {
                    totalPage = Integer.valueOf(headers.getHeaders().get("x-total-pages"));
                    currentPage = Integer.valueOf(headers.getHeaders().get("x-page"));
                } catch (Exception ex) {
                    logger.error("headersResponse getHeaders() throw out an exception", ex);
                }
                // Example: with x-total-pages 3 and x-page 0, 3 > 1 so page 1 is requested; at
                // x-page 2, 3 > 3 fails and the collected list is committed. Follow-up pages ask
                // for the configured size.
                if (niuxinGroupListInfo.data != null && totalPage > currentPage + 1) {
                    // load the next page
                    ServerApi.getInstance().getGroupList(currentPage + 1,
                            Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.GroupParPage)), groupInfoResultListener);
                } else {
                    // Only a zero status code stores the accumulated list in the local contacts
                    // store and redraws; any other status just closes the dialog.
                    if (resultInfo.status.code == 0) {
                        progressDialog.dismissAllowingStateLoss();
                        Api.getApiContacts().setGroupInfo(groupMembers, true);
                        refreshGroupInfo();
                    } else {
                        progressDialog.dismissAllowingStateLoss();
                    }
                }
            } else {
                progressDialog.dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Builds a JoinPoint for this call from the static part set up in initOnClickJoinPoint and
     * passes it, with this activity and the view, to AopClickAspect; the button-specific behaviour
     * is written in handleClick.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new GroupActivityClickClosure(new Object[]{this,
                v,
                joinPoint}).linkClosureAndJoinPoint(
                69648));
    }

    /**
     * Dispatches on the clicked view's id, reaching the activity's state through the passed
     * instance because the method is static.
     */
    static final void handleClick(GroupActivity groupActivity, View v, JoinPoint pjp) {
        int id = v.getId();
        if (id == R.id.group_chat) {
            // onActivityResult finishes this screen whenever request 2341 returns, whatever its
            // result code.
            Router.startChatActivityForResult(groupActivity.activity, groupActivity.groupId, 2, 2341);
        } else if (id == R.id.group_conference) {
            // The group_conference button toggles the options overlay; its own buttons and a tap
            // on the overlay hide it again.
            if (groupActivity.conferenceOperationLayout.getVisibility() == View.GONE) {
                groupActivity.conferenceOperationLayout.setVisibility(View.VISIBLE);
            } else {
                groupActivity.conferenceOperationLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.group_video_conference) {
            // Each tap generates a new random 9-digit string and passes it together with the group
            // id.
            Router.startVideoConferenceGMeetActivity(CommonUtils.randomDigits(9), groupActivity.groupId);
        } else if (id == R.id.group_conference_btn) {
            groupActivity.conferenceOperationLayout.setVisibility(View.GONE);
            Router.startConferenceActivity(groupActivity.groupId, true);
        } else if (id == R.id.configuration_conference_btn) {
            groupActivity.conferenceOperationLayout.setVisibility(View.GONE);
            Router.startConferenceSettingActivity(groupActivity.groupId);
        } else if (id == R.id.group_operation_invite) {
            groupActivity.openInviteChooser();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Toolbar menu
        getMenuInflater().inflate(R.menu.contact_group_activity, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // choose menu
        int id = item.getItemId();
        // The action_more item toggles the rename/exit overlay built in initOperationList.
        if (id == R.id.action_more) {
            if (groupOperationLayout.getVisibility() == View.GONE) {
                groupOperationLayout.setVisibility(View.VISIBLE);
            } else {
                groupOperationLayout.setVisibility(View.GONE);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public void onResume() {
        // Runs on every resume so changes made in the rename, invite or other screens show on
        // return; it is also where groupId and the title are first set.
        refreshGroupInfo();
        super.onResume();
    }

    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupResultEvent(RefreshGroupsEvent event) {
        // On success during an exit, the dialog is dismissed and finish() is called, and
        // refreshGroupInfo still runs afterwards in the same call.
        if (event.isSuccess()) {
            if (isExiting) {
                progressDialog.dismissAllowingStateLoss();
                isExiting = false;
                finish();
            }
            refreshGroupInfo();
        } else {
            // On failure the dialog is closed and any pending exit state is dropped, so a later
            // successful event will not finish the screen.
            progressDialog.dismissAllowingStateLoss();
            if (isExiting) {
                isExiting = false;
            }
            ToastUtils.showShort(R.string.contact_update_group_fail);
        }

    }

    /**
     * One worker thread runs exit and invite requests one after another, in the order they were
     * submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private void exitGroupAsync() {
        executor.execute(() -> exitGroup());
    }

    /**
     * exit group
     */
    private void exitGroup() {
        // Once the server accepts the exit, local cleanup runs: intercom closed,
        // group update started, the conversation room left if that API exists, and isExiting set
        // for onUpdateGroupResultEvent.
        ServerApi.getInstance().exitGroup(groupId, Api.getApiAuth().getMyContactInfo().id, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> stringResponse, NiuxinResultInfo resultInfo) {
                // A null result or a non-zero status code closes the dialog and shows a failure
                // toast; no cleanup runs.
                if (resultInfo == null || resultInfo.status.code != 0) {
                    progressDialog.dismissAllowingStateLoss();
                    ToastUtils.showShort(R.string.contact_exit_group_fail);
                    return;
                }
                progressDialog.showLoading(getString(R.string.contact_start_to_update_group));
                Api.getApiIntercom().closeIntercom(groupId);
                Api.getApiContacts().start2UpdateGroup();
                if (Api.getApiConversation() != null) {
                    Api.getApiConversation().quitRoomByGroupId(groupId);
                }
                isExiting = true;
            }
        });
    }

    private void initOperationList() {
        List<String> optionList = new ArrayList<>();
        // menu option name
        String inviteGroup = getString(R.string.contact_group_invite);
        String contactGroup = getString(R.string.contact_group_rename);
        String sendGroup = getString(R.string.contact_group_exit);
        // Labels and icons are added in matching order, and that order fixes the positions
        // operationItemClickListener switches on.
        optionList.add(contactGroup);
        optionList.add(sendGroup);

        List<Integer> optionsRes = new ArrayList<>();
        // menu option icon
        optionsRes.add(R.drawable.menu_rename);
        optionsRes.add(R.drawable.quit);
        groupOperationLayout = (LinearLayout) findViewById(R.id.group_operation);
        groupOperationLayout.setOnClickListener(groupOperationClickListener);
        operationListView = (ListView) findViewById(R.id.operation_type_list);
        operationListView.setOnItemClickListener(operationItemClickListener);
        operationAdapter = new UploadTypeAdapter(optionList, this, optionsRes, false, -1, null, getResources().getColor(R.color.white));
        operationListView.setAdapter(operationAdapter);

    }

    private void refreshGroupInfo() {
        // groupId is taken from the intent each time, so methods that use it depend on this having
        // run at least once, which onResume ensures.
        groupId = getIntent().getStringExtra("GROUP_ID");
        GroupInfoIfShow groupInfoIfShow = Api.getApiContacts().getGroup(groupId);
        String groupName = groupInfoIfShow.getName();
        // Names longer than 11 characters are cut to their first 10 plus "...": a 12-character
        // name is shown as 10 characters and the ellipsis, while an 11-character name is shown
        // whole.
        if (groupName.length() > 11) {
            groupName = groupName.substring(0, 10) + "...";
        }
        setToolbarTitle(groupName);
        List<String> contactIds = groupInfoIfShow.getContactIds();

        contacts.clear();

        // The member count is appended only when the group has members, e.g. "Team(5)"; a null or
        // empty list keeps the bare name and leaves the member list empty.
        if ((contactIds != null) && (contactIds.size() > 0)) {
            for (String contactId : contactIds) {
                ContactInfo contactInfo = Api.getApiContacts().getContactById(contactId);
                contacts.add(contactInfo);
            }
            setToolbarTitle(groupName + "(" + contactIds.size() + ")");
        }
        // The adapter's contents are replaced rather than merged, so removed members disappear.
        memberAdapter.clearContacts();
        memberAdapter.addContacts(contacts);
        memberAdapter.notifyDataSetChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 233 with result 22 carries the selected contact ids under "ids", which are added
        // on the executor while the dialog shows loading.
        if (requestCode == 233 && resultCode == 22) {
            progressDialog.show(getFragmentManager(), "");
            progressDialog.setCancelable(false);
            progressDialog.showLoading(getString(R.string.contact_start_to_invite_group_member));
            List<String> ids = data.getStringArrayListExtra("ids");
            addMembers(ids);
        } else if (requestCode == 233 && resultCode == 23) {
            // Request 233 with result 23 reopens the chooser.
            openInviteChooser();
        } else if (requestCode == 234 && resultCode == 111) {
            progressDialog.show(getFragmentManager(), "");
            progressDialog.setCancelable(false);
            progressDialog.showLoading(getString(R.string.contact_start_to_modify_group));
            String groupName = data.getStringExtra("GROUP_NAME");
            renameGroup(groupName);
        } else if (requestCode == 2341) {
            finish();
        }
    }

    private void openInviteChooser() {
        // The mode setting defaults to CHOOSE_CONTACT_CONTACT_MODE. Only the organization mode
        // starts a screen for result 233; the other chooser is started without a request code, so
        // onActivityResult never hears from it.
        String chooseContactMode = SettingManager.getInstance().getKeyValue("CHOOSE_CONTACT_MODE_KEY", "CHOOSE_CONTACT_CONTACT_MODE");
        if (chooseContactMode.equals("CHOOSE_CONTACT_ORGANIZATION_CONTACT_MODE")) {
            Intent intent = new Intent(GroupActivity.this, SelectOrganizationContactActivity.class);
            intent.putExtra("GROUP_ID", groupId);
            startActivityForResult(intent, 233);
        } else {
            Intent groupInvite = new Intent(this, ChooseContactOrGroupActivity.class);
            groupInvite.putExtra("GROUP_OPERATION_KEY", 1);
            groupInvite.putExtra("GROUP_OR_CONTACT_ID_KEY", groupId);
            startActivity(groupInvite);
        }
    }

    private void updateMembers(List<String> ids) {
        // When the add request returns, whatever its result, the full group list is fetched again
        // from page 0. The page size comes from the GroupParPage setting, and Integer.parseInt
        // throws if that value is not numeric.
        ServerApi.getInstance().addGroupContacts(groupId, ids.toArray(new String[ids.size()]), new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> stringResponse, NiuxinResultInfo resultInfo) {
                progressDialog.showLoading(getString(R.string.contact_start_to_update_group));
                groupMembers = new ArrayList<>();
                pageIndex = 0;
                ServerApi.getInstance().getGroupList(pageIndex,
                        Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.GroupParPage)), groupInfoResultListener);
            }
        });
    }

    private void addMembers(List<String> ids) {
        // Queues the request on the shared executor, so it waits behind any exit already running.
        executor.execute(() -> updateMembers(ids));
    }

    /**
     * Copies the group's id and members into a GroupInfo carrying the new name, serializes it with
     * Gson and sends it from the io scheduler. The cached group is renamed only later, in
     * GroupUpdateResultListener.
     */
    private void renameGroup(String groupName) {
        GroupInfoIfShow group = Api.getApiContacts().getGroup(groupId);
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setId(group.getId());
        groupInfo.setName(groupName);
        groupInfo.setContactIds(group.getContactIds());
        Gson gson = new Gson();
        String groupJson = gson.toJson(groupInfo);
        Observable.create(new GroupUpdateSubscriber(this, group, groupJson, groupName)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Static description of onClick shared by every JoinPoint built there; the static initializer
     * fills it once when the class loads, before any click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initOnClickJoinPoint();
    }

    private static void initOnClickJoinPoint() {
        Factory factory = new Factory("SourceFile", GroupActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick",
                "com.taltanix.contact.ui.GroupActivity",
                "android.view.View",
                "v",
                "",
                "void"),
                527);
    }

}
