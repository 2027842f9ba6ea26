/*
 * Lets the user pick contacts and, depending on the GROUP_OPERATION_KEY extra, create a group (0),
 * invite new members to a group (1), or return the picked ids to the caller (any other value).
 * onCreate builds the candidate list once, marks members passed in as pre-checked, and hands the
 * list to the list view. Searching filters that same list on a background thread and swaps only
 * the displayed data. Each candidate's isChecked flag holds the selection, and the sure menu item,
 * the strip of selected heads and the static selectedIds are all recomputed from it.
 */
package com.taltanix.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.HorizontalListView;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.contact.ui.adapter.HorizontalHeadAdapter;
import com.taltanix.contact.ui.widget.ChooseContactOrGroupListView;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupInfoIfShow;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.bean.contact.event.RefreshGroupsEvent;
import com.taltanix.mpublic.net.bean.NiuxinGroupInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/contacts/activity/choose")
public class ChooseContactOrGroupActivity extends BaseToolbarActivity {

    private ChooseContactOrGroupListView contactListView;
    private HorizontalListView selectedList;
    private HorizontalHeadAdapter selectedAdapter;
    private EditText searchEdit;
    private int operationType = 0;
    /**
     * True after the list was touched and fast scroll turned on; a touch on the search box turns
     * it back off, so the two touch listeners toggle it between them.
     */
    private Boolean scrollerShown = false;
    /**
     * Stays true except in create mode, where onCreate clears it; CloseClickListener reads and
     * clears it before finishing.
     */
    Boolean keyboardShown = true;
    /**
     * This same list is handed to contactListView through setChoosenInfoList, so refreshSelected
     * shows whatever it currently holds; tapping a head in the strip removes the entry by
     * position.
     */
    private List<GroupOrContaceInfo> selectedItems = new ArrayList<GroupOrContaceInfo>();
    /**
     * Built once in onCreate and never replaced; search results are either this list itself (empty
     * keyword) or a new list of the same objects, so isChecked changes made through either show up
     * here.
     */
    private List<GroupOrContaceInfo> candidates;

    /**
     * Reassigned with a fresh list of checked ids on every updateSureItem and submitSelection
     * call.
     */
    public static ArrayList<String> selectedIds;


    private String targetId;
    private EditText groupNameEdit;
    /**
     * Overwritten with the generated name each time a group is created.
     */
    public static String groupName;
    private LinearLayout groupNameLayout;

    private ArrayList<String> existingMembers;
    private LoadErrorDialog loadingDialog;
    private MenuItem sureItem;

    /**
     * Static, so the counter is shared by every instance; each searchContacts call takes the next
     * value, and only the call holding the latest value may publish its results.
     */
    private static int searchSequence;

    public ChooseContactOrGroupActivity() {
        // 这两个监听器创建后未挂到任何视图上
        new CloseClickListener(this);
        View.OnClickListener organizationModeListener = v -> onOrganizationModeClick(v);
    }

    private AdapterView.OnItemClickListener selectedItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position in the strip indexes selectedItems directly, because
            // refreshSelected gives that list to the adapter.
            GroupOrContaceInfo info = selectedItems.remove(position);
            info.isChecked = false;
            selectedAdapter.notifyDataSetChanged();
            contactListView.notifyDataSetChanged();
            updateSelectedWidth();
            // The current keyword is searched again so that the main list is redrawn from the
            // candidates after the uncheck.
            String keyword = searchEdit.getText().toString();
            searchContacts(keyword);
            updateSureItem();
        }
    };

    private View.OnTouchListener searchTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The first touch on the search box after scrolling hides the fast-scroll thumb;
            // returning false lets the EditText still take focus and handle the touch.
            if(scrollerShown)
            {
                contactListView.setScrollerHide();
                contactListView.setFastScrollEnabled(false);
                scrollerShown = false;
            }

            return false;
        }
    };

    /**
     * 在选择序列中可以删除某项
     */
    private ChooseContactOrGroupListView.OnChooseListClickListener chooseClickListener = new ChooseContactOrGroupListView.OnChooseListClickListener() {
        @Override
        public void onItemChosen(int position) {
            updateSureItem();
            refreshSelected();
            // Clearing the box fires searchWatcher with an empty keyword, which restores the full
            // candidate list after a pick made from filtered results.
            searchEdit.setText("");
        }
    };

    /**
     * 过滤联系人在当前的数据源中进行过滤
     */

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Every keystroke starts a new background search; older searches that finish later are
            // dropped by the sequence check in searchContacts.
            String keyword = searchEdit.getText().toString();
            searchContacts(keyword);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Visibility follows whether any candidate is checked, and the title carries the count: three
     * checked contacts give the sure string followed by "(3)". With operationType -1 the item
     * stays visible and shows "(0)", so an empty choice can still be confirmed.
     */
    private void updateSureItem() {
        boolean showSure = false;
        for (GroupOrContaceInfo info : candidates) {
            // 有一项选中 就显示确定按钮
            if (info.isChecked) {
                showSure = true;
                break;
            }
        }
        sureItem.setVisible(showSure ? true : false);

        ArrayList<String> cids = getCheckedIds();
        this.selectedIds = cids;
        if (cids.size() > 0) {
            //显示个数
            sureItem.setTitle(getString(R.string.sure) + "(" + cids.size() + ")");
        } else {
            if (operationType == -1) {
                //显示个数
                sureItem.setTitle(getString(R.string.sure) + "(" + cids.size() + ")");
                sureItem.setVisible(true);
            }
        }
    }

    /**
     * Re-binds the adapter to selectedItems before resizing, since the list view may have changed
     * that list's contents.
     */
    private void refreshSelected() {
        selectedAdapter.setItems(selectedItems);
        selectedAdapter.notifyDataSetChanged();
        updateSelectedWidth();
    }

    /**
     * Sizes the strip to the measured width of the first head times the number of heads, capped at
     * five. With 48 px heads, 3 selections give 144 px and 7 give 240 px, which leaves the rest of
     * the row to the search box. An empty strip gets width 0 and the search icon comes back;
     * otherwise the icon is removed. Scrolling to the last position keeps the newest pick visible.
     */
    private void updateSelectedWidth() {
        selectedList.setSelection(selectedAdapter.getCount() - 1);
        // 选择列表根据选择项变长
        if (selectedAdapter.getCount() == 0) {
            LayoutParams params = selectedList.getLayoutParams();
            params.width = 0;
            searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
        } else {
            searchEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            View item = selectedAdapter.getView(0, null, selectedList);
            // measure(0, 0) passes UNSPECIFIED specs, so the head reports its natural size.
            item.measure(0, 0);
            if (selectedAdapter.getCount() < 5) {
                int w_sum = item.getMeasuredWidth() * selectedAdapter.getCount();
                LayoutParams params = selectedList.getLayoutParams();
                params.width = w_sum;
            } else {
                //最好是能加上省略号
                int w_sum = item.getMeasuredWidth() * 5;
                LayoutParams params = selectedList.getLayoutParams();
                params.width = w_sum;
            }
        }
    }


    /**
     * The sure item is disabled first so that repeated taps cannot submit twice; paths that keep
     * the screen open turn it back on.
     */
    private void submitSelection() {
        sureItem.setEnabled(false);
        ArrayList<String> cids = getCheckedIds();
        this.selectedIds = cids;
        // More than 254 ids are refused, matching the cap given to the list view in onCreate.
        if (cids.size() > 254) {
            UiUtils.showCenterToast(getResources().getString(R.string.contact_group_members_count_over_limited));
            sureItem.setEnabled(true);
            return;
        }
        if (operationType == 0) {
            //创建群
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(R.string.contact_creating_group));
            // targetId is added after selectedIds was set to this same list, so selectedIds also
            // ends up holding it. In create mode buildContactList excluded targetId from the
            // candidates, so it is never added twice.
            if (!TextUtils.isEmpty(targetId)) {
                cids.add(targetId);
            }
            groupName = Api.getApiContacts().generalGroupName(cids);
            Api.getApiContacts().createGroup(groupName, cids, createGroupListener);

        } else if (operationType == 1) {
            //邀请群成员
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(R.string.contact_inviting_group_members));
            // The dialog stays up until a RefreshGroupsEvent reaches onUpdateGroupResultEvent, not
            // merely until this request returns.
            Api.getApiContacts().addGroupMembers(targetId, cids, inviteResultListener);

        } else {

            // Any other mode returns the checked ids under "data" with result code -1, the value
            // of RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("data", cids);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    protected boolean needEventBus() {
        return true;
    }


    /**
     * Seeds selectedItems with the candidates already checked, which are those listed in
     * EXIST_MEMBERS_LIST; it runs after sorting, so the strip follows the sorted order.
     */
    private void collectChecked() {
        if (candidates != null) {
            for (GroupOrContaceInfo contact : candidates) {
                if (contact.isChecked) {
                    selectedItems.add(contact);
                }
            }
        }
    }

    /**
     * Wraps every app contact except the current user and targetId, filling in only the first
     * phone number; ids found in existingMembers start checked. A null contact list yields an
     * empty result and a toast.
     */
    private List<GroupOrContaceInfo> buildContactList() {

        List<GroupOrContaceInfo> s = new ArrayList<GroupOrContaceInfo>();
        List<ContactInfo> cs = Api.getApiContacts().getAppContact();
        if (cs != null) {
            for (ContactInfo ck : cs) {
                if (!ck.id.equals(Api.getApiAuth().getMyContactInfo().getId())) {
                    if (!ck.id.equals(targetId)) {
                        GroupOrContaceInfo con = new GroupOrContaceInfo();
                        con.id = ck.id;
                        con.name = ck.displayName;
                        fillPhone(ck, con);
                        s.add(con);
                        if (existingMembers != null && existingMembers.contains(con.id)) {
                            con.isChecked = true;
                        }
                    }
                }
            }
        } else {
            ToastUtils.showShort(R.string.Contacts_list_available);
        }
        return s;
    }

    //获取不在群内的联系人，用于邀请
    private List<GroupOrContaceInfo> buildGroupMemberList(String key) {
        // Keeps the contacts whose id is absent from the group's contact ids, and keeps every
        // contact when the group reports null ids. Contacts found in the group are skipped,
        // because a list that contains an id is never empty. None of the results are pre-checked.
        List<String> contactIds = Api.getApiContacts().getGroup(key).getContactIds();
        List<GroupOrContaceInfo> s = new ArrayList<GroupOrContaceInfo>();
        if (Api.getApiContacts().getAppContact() != null) {
            for (ContactInfo ck : Api.getApiContacts().getAppContact()) {
                if (contactIds == null || contactIds.contains(ck.id)) {
                    if (contactIds == null || contactIds.size() == 0) {
                        GroupOrContaceInfo con = new GroupOrContaceInfo();
                        con.id = ck.id;
                        con.name = ck.displayName;
                        fillPhone(ck, con);
                        s.add(con);
                    }

                } else {
                    GroupOrContaceInfo con = new GroupOrContaceInfo();
                    con.id = ck.id;
                    con.name = ck.displayName;
                    fillPhone(ck, con);
                    s.add(con);
                }
            }

        } else {
            ToastUtils.showShort(R.string.Contacts_list_available);
        }
        return s;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecontactorgroup);
        // Defaults to 0, so a caller that omits the extra gets create mode.
        operationType = getIntent().getIntExtra("GROUP_OPERATION_KEY", 0);
        targetId = getIntent().getStringExtra("GROUP_OR_CONTACT_ID_KEY");

        existingMembers = (ArrayList<String>) getIntent().getSerializableExtra("EXIST_MEMBERS_LIST");

        if (operationType == 0) {//创建群
            setToolbarTitle(getString(R.string.add_group));
            candidates = buildContactList();
        } else if (operationType == 1) {//邀请群成员
            setTitleRes(R.string.contact_invite_new_member);
            candidates = buildGroupMemberList(targetId);
        } else {//其他
            setTitleRes(R.string.txt_choose_people);
            candidates = buildContactList();
        }

        contactListView = findViewById(R.id.choosecontactorgroup_list);

        selectedList = findViewById(R.id.choosen_contact_list);

        groupNameLayout = findViewById(R.id.group_name_linearlayout);

        groupNameEdit = findViewById(R.id.group_name);

        // Shows sure only while the name holds non-blank text; in create mode the row containing
        // this field is hidden.
        groupNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String groupNameStr = s.toString();
                if (groupNameStr.trim().length() > 0) {
                    sureItem.setVisible(true);
                } else {

                    sureItem.setVisible(false);
                }
            }
        });

        searchEdit = findViewById(R.id.search_view);
        searchEdit.addTextChangedListener(searchWatcher);

        searchEdit.setOnTouchListener(searchTouchListener);


        // Every mode sorts the candidates before they reach the list view, which needs
        // GroupOrContaceInfo to be comparable; only create mode hides the group name row and
        // clears keyboardShown.
        if (1 == operationType) {
            contactListView.setFastScrollEnabled(true);
            Collections.sort(candidates);
            selectedList.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
        } else if (operationType == 0) {
            contactListView.setVisibility(View.VISIBLE);
            selectedList.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
            contactListView.setFastScrollEnabled(true);
            Collections.sort(candidates);
            groupNameLayout.setVisibility(View.GONE);
            keyboardShown = false;

        } else {
            contactListView.setFastScrollEnabled(true);
            Collections.sort(candidates);
            selectedList.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
        }

        contactListView.setOnChooseListClickListener(chooseClickListener);
        // Must run after sorting and before setData, so the strip and the list start from the same
        // checked set.
        collectChecked();

        contactListView.setData(candidates, false);
        contactListView.setChoosenInfoList(selectedItems);
        // This is the same 254 cap that submitSelection enforces.
        contactListView.setMAX_CHOOSEN_NUM(254);
        contactListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first touch on the list hides the keyboard and turns fast scroll on; later
                // touches do nothing until the search box resets scrollerShown.
                if(!scrollerShown)
                {
                    hideKeyboard();
                    contactListView.setFastScrollEnabled(true);
                    scrollerShown = true;
                }

                return false;
            }
        });
        selectedAdapter = new HorizontalHeadAdapter(this);
        selectedList.setAdapter(selectedAdapter);
        selectedList.setOnItemClickListener(selectedItemClickListener);
        if (selectedItems.size() > 0) {
            // The strip is refreshed only when something was pre-checked; otherwise its width is
            // left alone until the first pick.
            refreshSelected();
        }
        // 创建，邀请群成员进度条
        loadingDialog = new LoadErrorDialog();
    }

    /**
     * 创建群
     */
    private OnRequestResultListener createGroupListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            loadingDialog.dismissAllowingStateLoss();
            // A status code of 0 marks success, and the result is then treated as a
            // NiuxinGroupInfo carrying the new group's data.
            if (result != null && result.status.code == 0) {//创建成功
                NiuxinGroupInfo info = (NiuxinGroupInfo) result;
                GroupInfoIfShow groupInfo = new GroupInfoIfShow();
                groupInfo.setId(info.data.id);
                groupInfo.setName(info.data.name);
                groupInfo.setContactIds(info.data.contactIds);
                List<GroupInfoIfShow> groupInfoIfShows = new ArrayList<>();
                List<GroupInfoIfShow> mList = Api.getApiContacts().getGroupInfo();
                groupInfoIfShows.addAll(mList);
                // The new group is put first in a copy of the cached group list, so it appears at
                // the top.
                groupInfoIfShows.add(0, groupInfo);
                Api.getApiContacts().setGroupInfo(groupInfoIfShows, false);
                Intent intent = new Intent();
                intent.putExtra("id", info.data.id);
                // Result code 20 with the new group's id under "id" reports a successful creation
                // to the caller.
                setResult(20, intent);
                ChooseContactOrGroupActivity.this.finish();
            } else {
                ToastUtils.showShort(R.string.Group_creation_failed);
                // On failure the screen stays open and the sure item is enabled again for a retry.
                sureItem.setEnabled(true);
            }
        }
    };


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.contact_choose_contact_or_graoup_activity, menu);
        sureItem = menu.findItem(R.id.action_sure);
        // Hidden until a selection exists; updateSureItem and the group name watcher toggle it
        // later.
        sureItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_sure:
                // There is no early return, so this item also reaches super.onOptionsItemSelected.
                submitSelection();

                break;


            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    private OnRequestResultListener inviteResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {

            // On failure the dialog is dismissed, a toast tells of it and the screen stays open for
            // a retry. On success it asks for a group refresh; the dialog is dismissed and the
            // screen closed only when the refresh posts its event.
            sureItem.setEnabled(true);
            if (result == null || result.status.code != 0) {
                loadingDialog.dismissAllowingStateLoss();
                ToastUtils.showShort(R.string.xmpp_add_contact_fail);
                return;
            }
            Api.getApiContacts().start2UpdateGroup();
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupResultEvent(RefreshGroupsEvent event) {

        // Any RefreshGroupsEvent closes this screen, even one not caused by an invite from it.
        loadingDialog.dismissAllowingStateLoss();
        finish();
    }

    /**
     * Ids come out in candidate order, in a new list on each call; an empty list means nothing is
     * checked.
     */
    public ArrayList<String> getCheckedIds() {
        ArrayList<String> members = new ArrayList<String>();
        for (GroupOrContaceInfo contact : this.candidates) {
            if (contact.isChecked) {
                members.add(contact.id);
            }
        }
        return members;
    }


    /**
     * A contact matches when its name contains the query as typed, when its short or full pinyin
     * contains it ignoring case, or when its phone text contains it; "zs" matches a short pinyin
     * of "ZS". The continue stops a contact from being added twice. The phone text is the "label:
     * number" string from fillPhone, so label text can match as well, and contacts without a phone
     * are tested on name and pinyin only.
     */
    public List<GroupOrContaceInfo> filterContacts(String q, List<GroupOrContaceInfo> cs) {
        List<GroupOrContaceInfo> fs = new ArrayList<GroupOrContaceInfo>();

        for (GroupOrContaceInfo c : cs) {
            if (c.name.contains(q) || c.getShortPinyin().toUpperCase().contains(q.toUpperCase()) || c.getAllPinyin().toUpperCase().contains(q.toUpperCase())) {
                fs.add(c);
                continue;
            }

            String num = c.phone;
            if (num != null) {
                if (num.contains(q)) {
                    fs.add(c);
                }
            }
        }
        return fs;
    }


    private void onOrganizationModeClick(View v) {
        // Stores the organization contact mode in settings, then closes with result code 23.
        SettingManager.getInstance().setKeyValue("CHOOSE_CONTACT_MODE_KEY", "CHOOSE_CONTACT_ORGANIZATION_CONTACT_MODE");
        setResult(23);
        finish();
    }

    public void searchContacts(String keyword) {
        // Each call filters on a new thread, and the sequence is checked both before posting and
        // again on the UI thread, so a search started between the two checks still wins.
        final int sequence = ++searchSequence;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<GroupOrContaceInfo> results;
                if (!TextUtils.isEmpty(keyword)) {
                    results = filterContacts(keyword, candidates);
                } else {
                    // An empty keyword shows the full candidate list itself rather than a copy.
                    results = candidates;
                }


                // 只应用最近一次搜索的结果
                if (sequence == searchSequence) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sequence == searchSequence) {
                                contactListView.setData(results, false);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Uses only the first phone number, and only when both its type and its number are non-empty;
     * otherwise item.phone keeps whatever value it had.
     */
    private void fillPhone(ContactInfo info, GroupOrContaceInfo item) {
        if (info != null && item != null) {
            if (info.getPhoneNumbers() != null && info.getPhoneNumbers().size() > 0) {
                if (info.getPhoneNumbers() != null && info.getPhoneNumbers().size() > 0 && !TextUtils.isEmpty(info.getPhoneNumbers().get(0).type) && !TextUtils.isEmpty(info.getPhoneNumbers().get(0).number)) {
                    ContactInfo.PhoneNumberInfo phoneNumberInfo = info.getPhoneNumbers().get(0);
                    item.phone = PhoneNumType.getShowType(phoneNumberInfo.type) + ": " + phoneNumberInfo.number;
                }
            }
        }
    }
}
