/*
 * Lets the user tick any number of cached discussion groups and returns their ids under
 * chosen_group_ids with RESULT_OK. loadGroups rebuilds groupOrContacts on every onResume and
 * pre-checks ids passed in the same extra. The adapter holds that same list, so clicks flip
 * isChecked in place, and updateSureTitle recomputes selectedGroupIds, which the confirm action
 * returns.
 */
package com.taltanix.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.contact.ui.adapter.ChooseGroupAdapter;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 选择讨论组页面
 */
@Route(path = "/contacts/activity/chooseGroup")
public class ChooseGroupActivity extends BaseToolbarActivity {
    private static final Logger LOG = LoggerFactory.getLogger(ChooseGroupActivity.class.getName());
    private RecyclerView recyclerView;
    private ChooseGroupAdapter groupAdapter;
    private MenuItem sureMenuItem;
    private List<GroupInfoIfShow> groupInfos = new ArrayList<>();
    private List<GroupOrContaceInfo> groupOrContacts = new ArrayList<>();
    private ArrayList<String> selectedGroupIds = new ArrayList<>();
    /**
     * The position indexes groupOrContacts directly, because the adapter was built on that list.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        boolean currentChecked = groupOrContacts.get(position).isChecked;
        groupOrContacts.get(position).isChecked = !currentChecked;
        groupAdapter.notifyDataSetChanged();
        updateSureTitle();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity_choose_group);
        setTitleRes(R.string.select_group_chat);
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadGroups();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_menu_choose_group, menu);
        sureMenuItem = menu.findItem(R.id.action_sure);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sure) {
            finishWithSelection();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every resume, so the checks are reset to the ids in the intent each time the screen
     * comes back.
     */
    private void loadGroups() {
        groupInfos.clear();
        groupInfos.addAll(Api.getApiContacts().getGroupInfo());
        LOG.debug("获取群组数量" + groupInfos.size());
        ArrayList<String> input = getIntent().getStringArrayListExtra("chosen_group_ids");
        groupOrContacts.clear();
        for (GroupInfoIfShow groupInfo : groupInfos) {
            GroupOrContaceInfo info = new GroupOrContaceInfo();
            info.id = groupInfo.getId();
            info.name = groupInfo.getName();
            info.deviceType = 1;
            info.isChecked = false;
            // A null or empty extra leaves every group unchecked; otherwise each group is checked
            // against the ids with a linear search.
            if (input != null && !input.isEmpty()) {
                for (String id : input) {
                    if (info.id.equals(id)) {
                        info.isChecked = true;
                        break;
                    }
                }
            }

            groupOrContacts.add(info);
        }
        groupAdapter.notifyDataSetChanged();
    }

    private void finishWithSelection() {
        Intent intent = new Intent();
        // selectedGroupIds is filled only by updateSureTitle, so it is refreshed here from the checked groups.
        updateSureTitle();
        intent.putStringArrayListExtra("chosen_group_ids", selectedGroupIds);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.search_monitor_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps this list reference, which is why loadGroups clears and refills it
        // instead of replacing it.
        groupAdapter = new ChooseGroupAdapter(groupOrContacts);
        groupAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(groupAdapter);
    }

    /**
     * For example, two checked groups format contact_sure_count with 2; with none checked the
     * title falls back to the plain sure string.
     */
    private void updateSureTitle() {
        selectedGroupIds.clear();
        for (GroupOrContaceInfo info : groupOrContacts) {
            if (info.isChecked) selectedGroupIds.add(info.id);
        }

        if (selectedGroupIds.size() > 0) {
            String sureTitle = String.format(getResources().getString(R.string.contact_sure_count), selectedGroupIds.size());
            sureMenuItem.setTitle(sureTitle);
        } else {
            sureMenuItem.setTitle(getResources().getString(R.string.sure));
        }
    }
}
