/*
 * Lets the user pick contacts, groups and contact phone numbers, either one item that finishes the
 * screen at once or several that collect in a horizontal strip of chosen items. The indexed list
 * shows contacts followed by two entry rows, which open ChooseGroupActivity (request 100) or
 * ChooseContactPhoneNumActivity (request 101); onActivityResult merges what those screens return
 * into chosenItems. Typing in the search box runs a background search over contacts and groups and
 * swaps the list for a result RecyclerView. chosenItems is shared by the list, the search results
 * and the strip, with deviceType 0 for contacts, 1 for groups and 2 for phone-number items. The
 * final selection is posted on EventBus and also set as the activity result.
 */
package com.taltanix.contact.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.HorizontalListView;
import com.taltanix.base.utils.Utility;
import com.taltanix.base.widget.indexable.PullToRefreshIndexListView;
import com.taltanix.contact.ui.adapter.SearchGroupOrContactInfoAdapter;
import com.taltanix.contact.ui.adapter.ContactChooseAdapter;
import com.taltanix.contact.ui.adapter.HorizontalContactAdapter;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.bean.contact.event.ChooseContactAndGroupEvent;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * description：多功能选择(联系人与组)
 */

@Route(path = "/contacts/activity/chooseContactAndGroup")
public class ChooseContactAndGroupActivity extends BaseToolbarActivity {

    private static final Logger logger = LoggerFactory.getLogger(ChooseContactAndGroupActivity.class.getName());

    /**
     * Main indexed list of contacts plus the two entry rows; it is hidden while the search text is
     * non-empty.
     */
    private PullToRefreshIndexListView contactListView;
    private ContactChooseAdapter contactAdapter;

    /**
     * The strip adapter is given the chosenItems list itself, so changing chosenItems and
     * notifying chosenAdapter is enough to redraw the strip.
     */
    private HorizontalListView chosenListView;
    private HorizontalContactAdapter chosenAdapter;

    /**
     * Every text change, including clearing the box, triggers performSearch.
     */
    private EditText searchView;

    /**
     * Shown in place of contactListView while the trimmed search text is non-empty.
     */
    private RecyclerView searchResultView;
    private SearchGroupOrContactInfoAdapter searchAdapter;

    /**
     * Set in onCreateOptionsMenu; the one menu action acts as the single/multiple mode toggle
     * while nothing is chosen and as the confirm button with a count otherwise.
     */
    private MenuItem selectionMenuItem;

    /**
     * contacts is the raw list from Api; allItems holds the converted rows plus the trailing entry
     * rows with ids "PHONE_NUMBER_ID" and "groupId".
     */
    private List<ContactInfo> contacts = new ArrayList<>();
    private List<GroupOrContaceInfo> allItems = new ArrayList<>();

    /**
     * chosenItems is the current multi-selection, chosenGroupIds the group ids exchanged with
     * ChooseGroupActivity, and resultItems whatever finishWithResult delivers.
     */
    private List<GroupOrContaceInfo> chosenItems = new ArrayList<>();
    private ArrayList<String> chosenGroupIds = new ArrayList<>();
    private List<GroupOrContaceInfo> resultItems = new ArrayList<>();

    /**
     * Tracks whether fast scroll is on, so the two touch listeners only act when the state
     * actually has to change rather than on every touch event.
     */
    private Boolean fastScrollActive = false;

    private int searchVersion = 0;
    /**
     * searchResults is filled on a worker thread and handed to searchAdapter; searchSource is the
     * contacts-plus-groups pool built once by loadSearchSource.
     */
    private List<GroupOrContaceInfo> searchResults = new ArrayList<>();
    private List<GroupOrContaceInfo> searchSource = new ArrayList<>();
    /**
     * Each text change submits its own search task to this pool.
     */
    private final ExecutorService searchExecutor = Executors.newSingleThreadExecutor();
    /**
     * Phone-number items exchanged with ChooseContactPhoneNumActivity; rebuilt from the deviceType
     * 2 entries of chosenItems before each launch.
     */
    private ArrayList<GroupOrContaceInfo> chosenPhoneItems = new ArrayList<>();


    /**
     * Stays -1 unless the launching intent carries "requestCode"; it is echoed back in
     * ChooseContactAndGroupEvent.
     */
    private int requestCode = -1;

    /**
     * 根据搜索关键词搜索联系人
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            performSearch();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * 点击对应的item index
     */
    private ContactChooseAdapter.OnItemCheckListener itemClickListener = new ContactChooseAdapter.OnItemCheckListener() {
        // Rows are told apart by id: "groupId" opens the group chooser, "PHONE_NUMBER_ID" opens
        // the phone chooser, and any other row is a contact.
        @Override
        public void onItemChecked(int position) {
            final GroupOrContaceInfo chosenInfo = contactAdapter.getItemAt(position);
            if (chosenInfo != null) {
                if (chosenInfo.id.equals("groupId")) {
                    //选择群组
                    Intent intent = new Intent(ChooseContactAndGroupActivity.this, ChooseGroupActivity.class);
                    // Adds ids of groups already in the strip without duplicating them, so the
                    // group chooser opens with them pre-checked.
                    for (int i = 0; i < chosenItems.size(); i++) {
                        if (chosenItems.get(i).deviceType == 1 && !chosenGroupIds.contains(chosenItems.get(i).id)) {
                            chosenGroupIds.add(chosenItems.get(i).id);
                        }
                    }
                    intent.putStringArrayListExtra("chosen_group_ids", chosenGroupIds);
                    // The reply is handled in onActivityResult under request code 100.
                    startActivityForResult(intent, 100);
                } else if (chosenInfo.id.equals("PHONE_NUMBER_ID")) {
                    // Cleared first so the phone chooser receives only the phone items currently
                    // chosen.
                    chosenPhoneItems.clear();
                    for (GroupOrContaceInfo info : chosenItems) {
                        if (info.deviceType == 2) {
                            chosenPhoneItems.add(info);
                        }
                    }
                    //选择联系人电话
                    Intent intent = new Intent(ChooseContactAndGroupActivity.this, ChooseContactPhoneNumActivity.class);
                    intent.putParcelableArrayListExtra("CHOSEN_CONTACT_PHONE_NUMBERS", chosenPhoneItems);
                    // The reply is handled in onActivityResult under request code 101.
                    startActivityForResult(intent, 101);
                } else {
                    //选择联系人
                    if (contactAdapter.isMultiChoose()) {
                        toggleChosen(chosenInfo);
                        System.out.println("ss");
                    } else {
                        // Single choice: the result is exactly this contact and the screen closes
                        // at once.
                        if (!contactAdapter.isMultiChoose()) {
                            resultItems.clear();
                            resultItems.add(chosenInfo);
                            finishWithResult();
                        }
                    }
                }

            }
        }
    };

    /**
     * 选择的人员listView item点击事件
     */
    private AdapterView.OnItemClickListener chosenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping a strip entry removes it; the position indexes chosenItems directly because
            // the strip adapter shares that list.
            final GroupOrContaceInfo info = chosenItems.remove(position);
            info.isChecked = false;
            // The entry is unchecked in both the contact list and the search adapter so all three
            // views agree.
            contactAdapter.updateChecked(info);
            contactAdapter.notifyDataSetChanged();
            searchAdapter.toggleItem(info);
            chosenAdapter.notifyDataSetChanged();
            updateChosenView();

            final String searchText = searchView.getText().toString();
        }
    };

    /**
     * 搜索框的触摸事件监听 列表快速滑动置为false
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener searchTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            // Touching the search box hides the index scroller and turns fast scroll off;
            // returning false lets the EditText still take focus and place the cursor.
            if (fastScrollActive) {
                contactListView.setScrollerHide();
                contactListView.setFastScrollEnabled(false);
                fastScrollActive = false;
            }
            return false;
        }
    };

    /**
     * 滑动收键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            // Touching the list hides the keyboard and turns fast scroll back on; returning false
            // leaves scrolling to the list itself.
            if (!fastScrollActive) {
                hideKeyboard();
                contactListView.setFastScrollEnabled(true);
                fastScrollActive = true;
            }
            return false;
        }
    };


    /**
     * 搜索结果item点击事件
     */
    private BaseQuickAdapter.OnItemClickListener searchItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            GroupOrContaceInfo item = searchAdapter.getItem(position);
            if (item != null) {
                // Multi-select flips the item's isChecked first, then toggleChosen adds a copy or
                // removes the entry by id based on the new flag.
                if (searchAdapter.isMultiSelect()) {
                    if (searchAdapter.isMultiSelect()) {
                        item.isChecked = !item.isChecked;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                searchAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                    toggleChosen(item);
                } else {
                    // Single-select returns just the tapped item and closes the screen.
                    if (!searchAdapter.isMultiSelect()) {
                        resultItems.clear();
                        resultItems.add(item);
                        finishWithResult();
                    }

                }
            }
        }
    };


    /**
     * Must run after setContentView and before initData, which loads rows into contactAdapter; the
     * search adapter starts with the empty searchResults list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        contactListView = findViewById(R.id.lv_contact);
        contactListView.setFastScrollEnabled(true);
        contactListView.setFastScrollAlwaysVisible(true);

        contactAdapter = new ContactChooseAdapter(this, R.layout.contact_choose_item_view);

        contactAdapter.setItemCheckListener(itemClickListener);
        contactListView.setAdapter(contactAdapter);

        chosenListView = findViewById(R.id.choose_contact_list);
        chosenAdapter = new HorizontalContactAdapter(this);

        chosenAdapter.setItems(chosenItems);
        chosenListView.setAdapter(chosenAdapter);
        chosenListView.setOnItemClickListener(chosenItemClickListener);


        searchView = findViewById(R.id.search_view);
        searchView.addTextChangedListener(searchTextWatcher);
        searchView.setOnTouchListener(searchTouchListener);

        contactListView.setOnTouchListener(listTouchListener);

        searchResultView = findViewById(R.id.searchRecyclerView);
        searchResultView.setLayoutManager(new LinearLayoutManager(this));
        searchResultView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new SearchGroupOrContactInfoAdapter(this);
        searchAdapter.sortAsync(searchResults, null);
        searchAdapter.setOnItemClickListener(searchItemClickListener);
        searchResultView.setAdapter(searchAdapter);
    }


    /**
     * 更新已选择的列表
     */
    private void updateChosenView() {
        //滚动到底部
        chosenListView.setSelection(chosenAdapter.getCount() - 1);
        // With nothing chosen, the title offers the mode switch (contact_radio while multi-choose
        // is on, otherwise multiple_selection), the strip width collapses to 0 and the search icon
        // comes back; selectionMenuItem must already be set by onCreateOptionsMenu.
        if (chosenAdapter.getCount() == 0) {
            if (contactAdapter.isMultiChoose()) {
                selectionMenuItem.setTitle(R.string.contact_radio);
            } else {
                selectionMenuItem.setTitle(R.string.multiple_selection);
            }
            chosenListView.getLayoutParams().width = 0;
            searchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
        } else {
            // With items chosen the title becomes the confirm text with the count, for example
            // contact_sure_count formatted with 3, and the search icon is dropped to make room for
            // the strip.
            String title = String.format(getResources().getString(R.string.contact_sure_count), chosenItems.size());
            selectionMenuItem.setTitle(title);
            searchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // The first cell is measured with unspecified specs to get one cell width, and the
            // strip is sized to that width times the count, capped at five cells: 3 cells of 120
            // px give 360 px, and 8 cells give 600 px.
            View itemView = chosenAdapter.getView(0, null, chosenListView);
            itemView.measure(0, 0);
            if (chosenAdapter.getCount() < 5) {
                chosenListView.getLayoutParams().width = itemView.getMeasuredWidth() * chosenAdapter.getCount();
            } else {
                chosenListView.getLayoutParams().width = itemView.getMeasuredWidth() * 5;
            }
        }
    }


    /**
     * 根据输入的关键词搜索结果
     */
    private void performSearch() {
        searchVersion++;
        final int version = searchVersion;
        // Runs on a searchExecutor thread; view changes are posted back with runOnUiThread.
        Runnable searchRunnable = new Runnable() {
            @Override
            public void run() {
                final String searchText = searchView.getText().toString().trim();
                // A non-empty keyword rebuilds searchResults from searchItems and switches to the
                // result view.
                if (!TextUtils.isEmpty(searchText)) {
                    final List<GroupOrContaceInfo> items = searchItems(searchText);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (version != searchVersion) {
                                return;
                            }
                            searchResults.clear();
                            searchResults.addAll(items);
                            searchAdapter.sortAsync(searchResults, null);
                            contactListView.setVisibility(View.GONE);
                            searchResultView.setVisibility(View.VISIBLE);
                            searchAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // An empty keyword sets, by id, the check state of every contact list row from
                    // chosenItems, so picks made in the search view show up there before the list
                    // is shown again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (version != searchVersion) {
                                return;
                            }
                            for (GroupOrContaceInfo item : allItems) {
                                GroupOrContaceInfo contactInfo = contactAdapter.findById(item.id);
                                if (contactInfo != null) {
                                    boolean chosen = false;
                                    for (GroupOrContaceInfo selectInfo : chosenItems) {
                                        if (selectInfo.id.equals(item.id)) {
                                            chosen = true;
                                            break;
                                        }
                                    }
                                    contactInfo.isChecked = chosen;
                                }
                            }
                            contactAdapter.notifyDataSetChanged();
                            contactListView.setVisibility(View.VISIBLE);
                            searchResultView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        };

        searchExecutor.execute(searchRunnable);
    }

    /**
     * 加载联系人
     */
    private void loadContacts() {
        // Takes a fresh snapshot of app contacts; each contact becomes a deviceType 0 row.
        contacts.clear();
        contacts.addAll(Api.getApiContacts().getAppContact());
        logger.debug("获取联系人数量" + contacts.size());
        allItems.clear();
        for (ContactInfo contact : contacts) {
            GroupOrContaceInfo contactInfo = new GroupOrContaceInfo();
            contactInfo.id = contact.getId();
            contactInfo.name = contact.getDisplayName();
            contactInfo.deviceType = 0;
            allItems.add(contactInfo);
        }

        //选择联系人电话号码
        GroupOrContaceInfo _info = new GroupOrContaceInfo();
        // Entry row for picking phone numbers; onItemChecked recognises it only by the id
        // "PHONE_NUMBER_ID".
        _info.name = getString(R.string.contact_select_phone_number);
        _info.id = "PHONE_NUMBER_ID";
        allItems.add(_info);

        //选择群组
        GroupOrContaceInfo groupInfo = new GroupOrContaceInfo();
        // Entry row for picking groups, recognised by the id "groupId"; both entry rows go through
        // contactAdapter.sortAndLoad with the contacts.
        groupInfo.name = getString(R.string.contact_select_group);
        groupInfo.id = "groupId";
        allItems.add(groupInfo);
    }

    /**
     * Builds the search pool from contacts (deviceType 0) and groups (deviceType 1); groups are
     * searchable here although the contact list shows only the group entry row.
     */
    private void loadSearchSource() {
        searchSource.clear();
        for (ContactInfo contactInfo : Api.getApiContacts().getAppContact()) {
            GroupOrContaceInfo contact = new GroupOrContaceInfo();
            contact.id = contactInfo.getId();
            contact.name = contactInfo.getDisplayName();
            contact.deviceType = 0;
            searchSource.add(contact);
        }

        for (GroupInfoIfShow group : Api.getApiContacts().getGroupInfo()) {
            GroupOrContaceInfo groupInfo = new GroupOrContaceInfo();
            groupInfo.id = group.getId();
            groupInfo.name = group.getName();
            groupInfo.deviceType = 1;
            searchSource.add(groupInfo);
        }
    }

    /**
     * Callers fill resultItems first; the same event goes both to EventBus subscribers and, under
     * the "contactAndGroupResult" extra, to the caller of startActivityForResult, and then the
     * screen finishes.
     */
    public void finishWithResult() {
        ChooseContactAndGroupEvent result = new ChooseContactAndGroupEvent(requestCode, resultItems);
        EventBus.getDefault().post(result);
        Intent chooseResult = new Intent();
        chooseResult.putExtra("contactAndGroupResult", result);
        setResult(RESULT_OK, chooseResult);
        finish();
    }


    /**
     * @param requestCode 传入参数
     * @param resultCode 返回参数
     * @param data 参数
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The group chooser returns the complete set of checked group ids, which replaces
        // chosenGroupIds.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            chosenGroupIds.clear();
            chosenGroupIds.addAll(data.getStringArrayListExtra("chosen_group_ids"));
            //删除未选的组
            for (int i = chosenItems.size() - 1; i >= 0; i--) {
                GroupOrContaceInfo chosenItem = chosenItems.get(i);
                if (chosenItem.deviceType == 1) {
                    int j = 0;
                    for (j = chosenGroupIds.size() - 1; j >= 0; j--) {
                        String id = chosenGroupIds.get(j);
                        if (chosenItem.id.equals(id)) {
                            chosenGroupIds.remove(id);
                            break;
                        }
                    }
                    if (j < 0) {
                        //没有找到对应的组
                        chosenItems.remove(chosenItem);
                    }
                }
            }
            for (String id : chosenGroupIds) {
                // Each id still in chosenGroupIds is new, so it is looked up and appended as a
                // checked deviceType 1 item.
                GroupInfoIfShow groupInfo = Api.getApiContacts().getGroup(id);
                GroupOrContaceInfo groupItem = new GroupOrContaceInfo();
                groupItem.id = groupInfo.getId();
                groupItem.name = groupInfo.getName();
                groupItem.deviceType = 1;
                groupItem.isChecked = true;
                chosenItems.add(groupItem);
            }

            chosenAdapter.notifyDataSetChanged();
            contactAdapter.notifyDataSetChanged();
            updateChosenView();

            // Once anything is chosen, both adapters are forced into multi mode, because the
            // selection can then only be finished through the menu.
            if (chosenItems.size() > 0) {
                contactAdapter.setMultiChoose(true);
                contactAdapter.notifyDataSetChanged();

                searchAdapter.setMultiSelect(true);
                searchAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Phone items returned by the chooser replace chosenPhoneItems, and the existing
            // deviceType 2 entries of chosenItems are reconciled against them in the same
            // backwards walk as for groups.
            chosenPhoneItems.clear();
            chosenPhoneItems.addAll(data.getParcelableArrayListExtra("CHOSEN_CONTACT_PHONE_NUMBERS"));
            //删除未选中的电话
            for (int i = chosenItems.size() - 1; i >= 0; i--) {
                GroupOrContaceInfo chosenItem = chosenItems.get(i);
                if (chosenItem.deviceType == 2) {
                    int j = 0;
                    for (j = chosenPhoneItems.size() - 1; j >= 0; j--) {
                        GroupOrContaceInfo info = chosenPhoneItems.get(j);
                        if (chosenItem.id.equals(info.id)) {
                            chosenItem.phone = info.phone;
                            chosenPhoneItems.remove(info);
                            break;
                        }
                    }
                    if (j < 0) {
                        //没有找到对应的选中项
                        chosenItems.remove(chosenItem);
                    }
                }
            }
            // Items still in chosenPhoneItems after the walk are appended to the strip as checked.
            for (GroupOrContaceInfo item : chosenPhoneItems) {
                item.isChecked = true;
                chosenItems.add(item);
            }

            chosenAdapter.notifyDataSetChanged();
            contactAdapter.notifyDataSetChanged();
            updateChosenView();

            // As with groups, any chosen item forces multi mode on both adapters.
            if (chosenItems.size() > 0) {
                contactAdapter.setMultiChoose(true);
                contactAdapter.notifyDataSetChanged();

                searchAdapter.setMultiSelect(true);
                searchAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout and views exist before initData fills the adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity_choose_contact_and_group);
        initViews();
        setTitleRes(R.string.choose);
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_menu_choose_contact_and_group, menu);
        // Kept so updateChosenView and onOptionsItemSelected can retitle the action.
        selectionMenuItem = menu.findItem(R.id.action_multiple_selection);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With items chosen the action confirms and returns all of them; with none it flips both
        // adapters between single and multi mode and retitles itself, showing contact_radio when
        // multi mode is now on.
        if (item.getItemId() == R.id.action_multiple_selection) {
            if (chosenItems.size() > 0) {
                resultItems.clear();
                resultItems.addAll(chosenItems);
                finishWithResult();
            } else {
                contactAdapter.setMultiChoose(!contactAdapter.isMultiChoose());
                contactAdapter.notifyDataSetChanged();

                searchAdapter.setMultiSelect(!searchAdapter.isMultiSelect());
                searchAdapter.notifyDataSetChanged();
                if (contactAdapter.isMultiChoose()) {
                    selectionMenuItem.setTitle(R.string.contact_radio);
                } else {
                    selectionMenuItem.setTitle(R.string.multiple_selection);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        searchExecutor.shutdown();
        super.onDestroy();
    }

    private void initData() {
        // Builds both the list rows and the search pool, then reads the caller's request code,
        // defaulting to -1.
        loadContacts();
        loadSearchSource();
        contactAdapter.sortAndLoad(allItems, null);
        contactAdapter.notifyDataSetChanged();
        requestCode = getIntent().getIntExtra("requestCode", -1);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Uses the search box's window token, since that is the view holding the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }


    /**
     * Expects the caller to have already set info.isChecked to the new state; the strip receives a
     * deep copy, so strip entries are separate objects from the list and search rows.
     */
    private void toggleChosen(GroupOrContaceInfo info) {
        GroupOrContaceInfo InfoCopy;
        try {
            InfoCopy = Utility.deepCopy(info);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("clone GroupOrContaceInfo fail, the ex = {}", e);
            InfoCopy = null;
        }

        // Unchecked: removes the last strip entry with the same id.
        if (!info.isChecked) {
            for (int i = chosenItems.size() - 1; i >= 0; i--) {
                GroupOrContaceInfo _info = chosenItems.get(i);
                if (_info.id.equals(info.id)) {
                    chosenItems.remove(_info);
                    break;
                }
            }
        } else {
            // Checked: appends the copy at the end of the strip.
            chosenItems.add(InfoCopy);
        }
        updateChosenView();
    }

    /**
     * An entry matches if its name contains the keyword (case-sensitive) or its full pinyin
     * contains it ignoring case; the set keeps an entry that passes both tests only once, and the
     * caller sorts the result.
     */
    private List<GroupOrContaceInfo> searchItems(String keyword) {
        Set<GroupOrContaceInfo> resultSet = new HashSet<>();
        for (GroupOrContaceInfo groupOrContaceInfo : searchSource) {
            // Every source entry is reset to unchecked, so check marks left over from an earlier
            // search do not carry over.
            groupOrContaceInfo.isChecked = false;
            if (groupOrContaceInfo.name.contains(keyword)) {
                resultSet.add(groupOrContaceInfo);
            }
            if (groupOrContaceInfo.getAllPinyin().toLowerCase().contains(keyword.toLowerCase())) {
                resultSet.add(groupOrContaceInfo);
            }
        }
        for (GroupOrContaceInfo info : resultSet) {
            for (GroupOrContaceInfo chosen : chosenItems) {
                // Only contacts and groups in chosenItems re-check a search entry by id;
                // phone-number items never do.
                if (info.id.equals(chosen.id) && (chosen.deviceType == 0 || chosen.deviceType == 1)) {
                    info.isChecked = true;
                    break;
                }
            }
        }
        return new ArrayList<>(resultSet);
    }

}
