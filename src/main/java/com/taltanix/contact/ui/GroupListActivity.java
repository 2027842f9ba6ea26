/*
 * Shows the contact module's group list, keeping a shared `groups` list in step with the contacts
 * API and the server. `onCreate` fills `groups` from the cached group info, binds it to the
 * adapter, and registers a receiver for the address-book-loaded broadcast. Local refreshes (on
 * resume, on `RefreshGroupsEvent`, on that broadcast) post message 202 to `handler`, which reloads
 * `groups` from the cache on the main thread. Pull-down refresh fetches every server page before
 * replacing the cache. Creating a group goes through a contact picker, `onActivityResult` and
 * `createGroupCallback`, which puts the new group first in the list.
 */
package com.taltanix.contact.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.DropdownListView;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.contact.ui.adapter.GroupInfoAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.contact.event.RefreshGroupsEvent;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.net.bean.NiuxinGroupListInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.HeadersResponse;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Description: 通讯录-群组列表 **/
public class GroupListActivity extends BaseToolbarActivity {

    private static final Logger logger = LoggerFactory.getLogger(GroupListActivity.class);

    /**
     * Pull-to-refresh list, so item positions passed to listeners are shifted by one relative to
     * the adapter.
     */
    private DropdownListView listView;
    private GroupInfoAdapter groupAdapter;
    /**
     * Same list instance shared by the adapter, `handler` and `createGroupCallback`; it is cleared
     * and refilled in place, never replaced.
     */
    private List<GroupInfoIfShow> groups;
    /**
     * Page size for server group requests; `initData` overwrites the default of 100 from settings.
     */
    private int pageSize = 100;
    /**
     * Accumulates groups across paged server responses for one pull-down refresh; recreated at the
     * start of each refresh.
     */
    private List<GroupInfoIfShow> fetchedGroups;
    private LoadErrorDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        setTitleRes(R.string.group);
        // `initData` must run before `initViews`, because the adapter is handed `groups` and would
        // otherwise get null.
        initData();
        initViews();
        // Registered here and unregistered in `onDestroy`, so the receiver lives exactly as long
        // as the activity instance.
        registerLoadReceiver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_group_list_activity, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        unregisterLoadReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_create) {
            // Disables the create action while the picker is being launched; `openCreateGroup`
            // re-enables it when it returns.
            findViewById(R.id.action_create).setEnabled(false);
            openCreateGroup();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        // `groupAdapter` already exists by now because `onCreate` runs first, so this always posts
        // a reload from the cached group info.
        refreshGroupList();
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupResultEvent(RefreshGroupsEvent event) {
        // Failed events are ignored and leave the current list unchanged.
        if (event.isSuccess()) {
            refreshGroupList();
        }
    }

    @Override
    protected boolean needEventBus() {
        // Returning true makes the base activity subscribe this instance, which
        // `onUpdateGroupResultEvent` relies on.
        return true;
    }

    public void initViews() {
        progressDialog = new LoadErrorDialog();
        listView = findViewById(R.id.lv_group);
        groupAdapter = new GroupInfoAdapter(this);
        groupAdapter.setGroups(groups);
        listView.setAdapter(groupAdapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListenerHead(refreshListener);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only code 202, sent by `refreshGroupList`, triggers a reload; the list is rebuilt
            // from the API cache on the main thread.
            if (msg.what == 202) {
                groups.clear();
                groups.addAll(Api.getApiContacts().getGroupInfo());
                groupAdapter.setGroups(groups);
                groupAdapter.notifyDataSetChanged();
            }
        }

    };

    /**
     * 电话簿加载完成后刷新群组列表
     */
    public void refreshGroupList() {
        // Before `initViews` has run there is nothing to refresh, so the request is only logged
        // and dropped.
        if (null != groupAdapter) {

            Message message = new Message();
            message.what = 202;
            handler.sendMessage(message);
            Log.d("hh", "更新群组");
        } else {
            Log.d("hh", "groupAdapter为空");
        }



    }

    public void initData() {
        // The setting must hold an integer string; otherwise `parseInt` throws and `onCreate` does
        // not complete.
        pageSize = Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.GroupParPage));



        groups = new ArrayList<>();
        groups.addAll(Api.getApiContacts().getGroupInfo());

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracts one from the list position, so list position 1 opens the adapter's first
            // group.
            GroupInfoIfShow groupInfo = groupAdapter.getGroupAt(position - 1);
            // When the audio conference API is available, the group detail screen is opened;
            // otherwise the group's chat is started directly.
            if (Api.getApiAudioConference() != null) {
                Intent intent = new Intent(GroupListActivity.this, GroupActivity.class);
                intent.putExtra("GROUP_ID", groupInfo.getId());
                startActivity(intent);
            } else {
                Router.startChatActivity(groupInfo.getId(), 2);
            }
        }
    };

    private void unregisterLoadReceiver() {
        unregisterReceiver(loadFinishReceiver);
    }

    public void registerLoadReceiver() {
        IntentFilter loadIntentFilter = new IntentFilter("com.taltanix.ADDRESS_BOOK_LOAD_FINISH");
        registerReceiver(loadFinishReceiver, loadIntentFilter);
    }

    private void openCreateGroup() {
        // Reads the picker mode, defaulting to plain contact mode when the key is unset.
        String mode = SettingManager.getInstance()
                .getKeyValue(
                        "CHOOSE_CONTACT_MODE_KEY",
                        "CHOOSE_CONTACT_CONTACT_MODE");
        if (mode.equals("CHOOSE_CONTACT_ORGANIZATION_CONTACT_MODE")) {
            // Only organization mode uses request code 102, so only its results reach
            // `onActivityResult`.
            startActivityForResult(new Intent(this, SelectOrganizationContactActivity.class), 102);
        } else {
            Intent intent = new Intent(this, ChooseContactOrGroupActivity.class);
            intent.putExtra("GROUP_OPERATION_KEY", 0);
            startActivity(intent);
        }
        findViewById(R.id.action_create).setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 22 builds a name from the returned ids; 23 reopens the picker; 20 reads the name
        // and ids from static fields on `ChooseContactOrGroupActivity`.
        if (requestCode == 102 && resultCode == 22) {
            progressDialog.show(getFragmentManager(), "");
            progressDialog.setCancelable(false);
            progressDialog.showLoading("创建群组中…");
            ArrayList<String> ids = intent.getStringArrayListExtra("ids");
            String summary = Api.getApiContacts().generalGroupName(ids);
            // The progress dialog stays up until `createGroupCallback` dismisses it.
            Api.getApiContacts().createGroup(summary, ids, createGroupCallback);
        } else if (requestCode == 102 && resultCode == 23) {
            openCreateGroup();
        } else if (requestCode == 102 && resultCode == 20) {
            progressDialog.show(getFragmentManager(), "");
            progressDialog.setCancelable(false);
            progressDialog.showLoading("创建群组中…");
            String groupName = ChooseContactOrGroupActivity.groupName;
            Api.getApiContacts().createGroup(groupName,
                    ChooseContactOrGroupActivity.selectedIds, createGroupCallback);
        }
    }

    private OnRequestResultListener createGroupCallback = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> headersResponse, NiuxinResultInfo client) {
            // Dismisses with state loss allowed, because the callback may arrive after the
            // activity's state has been saved.
            progressDialog.dismissAllowingStateLoss();
            // Only status code 0 counts as success; a null response or any other code shows the
            // failure toast.
            if (client != null && client.status.code == 0) {
                NiuxinGroupInfo groupInfoClient = (NiuxinGroupInfo) client;
                GroupInfoIfShow group = new GroupInfoIfShow();
                group.setId(groupInfoClient.data.id);
                group.setName(groupInfoClient.data.name);
                group.setContactIds(groupInfoClient.data.contactIds);
                // Inserts at index 0 so the new group appears first, then writes the list back to
                // the cache with `false` as the second argument.
                GroupListActivity.this.groups.add(0, group);
                Api.getApiContacts().setGroupInfo(groups, false);
                groupAdapter.setGroups(groups);
                groupAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(R.string.Group_creation_failed);
            }
        }
    };

    private DropdownListView.OnRefreshListener refreshListener =
            new DropdownListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchGroups();
                }
            };

    private void fetchGroups() {
        fetchedGroups = new ArrayList<>();
        // Always starts at page 0; `groupListCallback` chains the remaining pages.
        ServerApi.getInstance().getGroupList(0, pageSize, groupListCallback);
    }

    private OnRequestResultListener groupListCallback = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> headersResponse, NiuxinResultInfo client) {
            if (client != null) {
                NiuxinGroupListInfo groupListInfoClient = (NiuxinGroupListInfo) client;
                if (groupListInfoClient.data != null) {
                    // A page with no data adds nothing, but its headers are still read.
                    fetchedGroups.addAll(groupListInfoClient.data);
                }
                HeadersResponse headers = headersResponse.getHeaders();
                int totalPages = 0;
                int page = 0;
                try {
                    // If either header is missing or not a number, both stay 0, the check below
                    // fails and the refresh finishes with what was collected so far.
                    totalPages = Integer.valueOf(headers.getHeaders().get("x-total-pages"));
                    page = Integer.valueOf(headers.getHeaders().get("x-page"));
                } catch (Exception e) {
                    logger.error("headersResponse getHeaders() throw out an exception", e);
                }
                // Requests the next page while more remain. Example: with x-total-pages 3, page 0
                // leads to a request for 1, page 1 to 2, and at page 2 the check 3 > 3 fails and
                // the results are applied.
                if (groupListInfoClient.data != null && totalPages > (page + 1)){
                    ServerApi.getInstance().getGroupList((page + 1), pageSize, groupListCallback);
                    logger.debug("page:" + pageSize);
                } else {
                    // The last response's status decides whether the pages collected across all
                    // responses replace `groups`; on a non-zero status they are discarded.
                    if (client.status.code == 0) {
                        groups.clear();
                        groups.addAll(fetchedGroups);
                        // Stores the fetched list in the cache with `true`; the adapter is then
                        // given a new copy read back from the cache, not `groups` itself.
                        Api.getApiContacts().setGroupInfo(groups, true);
                        ArrayList<GroupInfoIfShow> groups = new ArrayList<>(Api.getApiContacts().getGroupInfo());
                        GroupListActivity.this.groupAdapter.setGroups(groups);
                        // Every path through this callback ends the header refresh animation, so
                        // the list never stays stuck in the refreshing state.
                        listView.onRefreshCompleteHeader();
                    } else {
                        listView.onRefreshCompleteHeader();
                    }
                }
            } else {
                listView.onRefreshCompleteHeader();
                UiUtils.showCenterToast(getString(R.string.contact_refresh_failed));
            }
        }
    };

    private BroadcastReceiver loadFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again even though the filter only lets this action through.
            if (intent.getAction().equals("com.taltanix.ADDRESS_BOOK_LOAD_FINISH")) {
                GroupListActivity.this.refreshGroupList();
            }
        }
    };
}
