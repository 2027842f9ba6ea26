/*
 * Lets the user pick people from a contact list handed in by the caller, then, by the mode extra,
 * creates a new group, adds members to an existing group, or returns the picked ids to the caller.
 * onCreate turns each incoming ContactInfo into a GroupOrContaceInfo in allItems and pre-checks
 * existing members. The isChecked flag on those shared objects is the selection state read by
 * getCheckedIds, updateSureMenu and the chosen-head strip backed by checkedItems. Typing runs
 * filterAsync, which filters off the UI thread and applies only the newest result. The confirm
 * item calls submitSelection, whose outcome arrives through the request listeners or a
 * RefreshGroupsEvent.
 */
package com.taltanix.contact.ui;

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
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so other modules can open the screen by route.
 */
@Route(path = "/contacts/activity/choosen")
public class ChooseContactsInChoosenListsActivity extends BaseToolbarActivity {

    private ChooseContactOrGroupListView listView;
    /**
     * Read from GROUP_OPERATION_KEY, defaulting to 0: 0 creates a group, 1 adds members to
     * groupId, and any other value returns the ids to the caller.
     */
    private int operationMode = 0;

    private HorizontalListView chosenListView;

    private HorizontalHeadAdapter chosenAdapter;

    private List<GroupOrContaceInfo> allItems = new ArrayList<GroupOrContaceInfo>();

    /**
     * Touching the list turns fast scroll on and sets this; touching the search box turns it off
     * again, so each toggle runs once per switch.
     */
    private Boolean fastScrollShown = false;

    private String groupId;

    /**
     * Static and rewritten by both updateSureMenu and submitSelection; in mode 0 groupId is
     * appended to it before the group is created.
     */
    public static ArrayList<String> selectedIds;

    private MenuItem sureMenuItem;

    private EditText filterContactTitle;

    private LinearLayout groupNameLayout;

    private EditText groupNameEdit;

    private ArrayList<String> existMembers;

    /**
     * Set to false in mode 0 and by CloseClickListener after it has hidden the keyboard once.
     */
    Boolean keyboardPending = true;
    private List<GroupOrContaceInfo> checkedItems = new ArrayList<GroupOrContaceInfo>();
    private List<ContactInfo> chosenContacts = new ArrayList<>();

    private LoadErrorDialog loadingDialog;
    /**
     * Static; set to the generated name just before createGroup is called.
     */
    public static String groupName;

    private View.OnClickListener closeClickListener = new CloseClickListener(this);

    private View.OnClickListener switchModeClickListener = v -> switchToOrganizationMode(v);

    /**
     * Success needs a non-null result with status code 0; any other outcome shows a toast and
     * re-enables the confirm item so the user can retry.
     */
    private OnRequestResultListener createGroupListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> tResponse, NiuxinResultInfo result) {
            loadingDialog.dismissAllowingStateLoss();
            boolean isFailed = true;
            if (result != null && result.status.code == 0) {
                // The cast relies on createGroup delivering a NiuxinGroupInfo when it succeeds.
                NiuxinGroupInfo tempResult = (NiuxinGroupInfo) result;
                final GroupInfoIfShow groupInfo = new GroupInfoIfShow();
                groupInfo.setId(tempResult.data.id);
                groupInfo.setName(tempResult.data.name);
                groupInfo.setContactIds(tempResult.data.contactIds);

                List<GroupInfoIfShow> groups = new ArrayList<GroupInfoIfShow>();
                groups.addAll(Api.getApiContacts().getGroupInfo());
                // The new group is inserted at index 0 so it comes first in the cached group list,
                // and the caller receives result code 20 with its id.
                groups.add(0, groupInfo);
                Api.getApiContacts().setGroupInfo(groups, false);
                isFailed = false;

                Intent data = new Intent();
                data.putExtra("id", tempResult.data.id);
                setResult(20, data);
                finish();
            }

            if (isFailed) {
                ToastUtils.showShort(R.string.Group_creation_failed);
                sureMenuItem.setEnabled(true);
            }
        }
    };

    /**
     * The confirm item is re-enabled either way. On success (non-null result with status code 0)
     * a group refresh is requested, and onUpdateGroupResultEvent finishes the screen when a
     * RefreshGroupsEvent arrives; otherwise the loading dialog is dismissed, a toast tells of the
     * failure and the screen stays.
     */
    private OnRequestResultListener inviteGroupListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> tResponse, NiuxinResultInfo result) {
            sureMenuItem.setEnabled(true);
            if (result == null || result.status.code != 0) {
                loadingDialog.dismissAllowingStateLoss();
                ToastUtils.showShort(R.string.xmpp_add_contact_fail);
                return;
            }
            Api.getApiContacts().start2UpdateGroup();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // The strip position is also an index into checkedItems, because refreshChosenList
            // gives the adapter that same list; unchecking the shared object also clears its check
            // in the main list.
            GroupOrContaceInfo info = checkedItems.remove(position);
            info.isChecked = false;

            chosenAdapter.notifyDataSetChanged();

            listView.notifyDataSetChanged();
            updateChosenListWidth();

            String filter = filterContactTitle.getText().toString();
            // Re-runs the current search so the visible rows match the new state instead of
            // reverting to an unfiltered list.
            filterAsync(filter);

            updateSureMenu();
        }
    };

    /**
     * Hides the fast scroller when the user goes back to the search box; returning false lets the
     * EditText still take focus and the touch.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (fastScrollShown) {
                listView.setScrollerHide();
                listView.setFastScrollEnabled(false);
                fastScrollShown = false;
            }
            return false;
        }
    };

    private ChooseContactOrGroupListView.OnChooseListClickListener chooseListClickListener = new ChooseContactOrGroupListView.OnChooseListClickListener() {
        @Override
        public void onItemChosen(int position) {
            updateSureMenu();
            refreshChosenList();
            // Clearing the box fires searchWatcher with an empty filter, which restores the full
            // list after each pick.
            filterContactTitle.setText("");
        }
    };

    private void refreshChosenList() {
        chosenAdapter.setItems(checkedItems);
        chosenAdapter.notifyDataSetChanged();
        updateChosenListWidth();

    }

    // Newest search request; older background results are discarded
    private static int searchSeq = 0;
    /**
     * Every edit re-runs the filter from onTextChanged; the other callbacks are left empty.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            String filter = filterContactTitle.getText().toString();
            filterAsync(filter);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Keeps the head strip sized to its content, up to five heads wide, and scrolls it to the
     * newest head. For example, 3 heads measuring 60 px give a width of 180 px, and 7 heads give
     * 300 px with the rest scrolling.
     */
    private void updateChosenListWidth() {
        chosenListView.setSelection(chosenAdapter.getCount() - 1);

        if (chosenAdapter.getCount() == 0) {
            chosenListView.getLayoutParams().width = 0;

            // With nothing chosen the strip collapses to width 0 and the search icon comes back;
            // any chosen head replaces the icon.
            filterContactTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
        } else {
            filterContactTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Only position 0 is measured, with unspecified size specs, so every head is taken to
            // have the same width.
            View view = chosenAdapter.getView(0, null, chosenListView);
            view.measure(0, 0);
            if (chosenAdapter.getCount() < 5) {
                int width = view.getMeasuredWidth() * chosenAdapter.getCount();
                chosenListView.getLayoutParams().width = width;
            } else {
                chosenListView.getLayoutParams().width = view.getMeasuredWidth() * 5;
            }
        }
    }

    private void submitSelection() {
        // Disabled first so a double tap cannot send two requests; the limit check and the failure
        // path turn it back on.
        sureMenuItem.setEnabled(false);
        selectedIds = getCheckedIds();

        // 254 is the same cap given to the list view. For example, 255 ids shows the toast,
        // re-enables the item and sends nothing.
        if (selectedIds.size() > 254) {
            UiUtils.showCenterToast(getResources().getString(R.string.contact_group_members_count_over_limited));
            sureMenuItem.setEnabled(true);
            return;
        }

        if (operationMode == 0) {
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(R.string.contact_creating_group));

            // In mode 0 the id passed in the intent joins the member list after the limit check,
            // so it is not counted in the 254.
            if (!TextUtils.isEmpty(groupId)) {
                selectedIds.add(groupId);
            }

            groupName = Api.getApiContacts().generalGroupName(selectedIds);
            Api.getApiContacts().createGroup(groupName, selectedIds, createGroupListener);
        } else if (operationMode == 1) {
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(R.string.contact_inviting_group_members));

            Api.getApiContacts().addGroupMembers(groupId, selectedIds, inviteGroupListener);
        } else {
            // Every mode other than 0 and 1 returns the ids under "data" with RESULT_OK.
            Intent data = new Intent();
            data.putExtra("data", selectedIds);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecontactorgroup);
        operationMode = getIntent().getIntExtra("GROUP_OPERATION_KEY", 0);

        groupId = getIntent().getStringExtra("GROUP_OR_CONTACT_ID_KEY");
        existMembers = (ArrayList<String>) getIntent().getSerializableExtra("EXIST_MEMBERS_LIST");


        // CHOOSEN_LIST must be present: the loop below dereferences it without a null check.
        chosenContacts = (ArrayList<ContactInfo>) getIntent().getSerializableExtra("CHOOSEN_LIST");
        for (ContactInfo info : chosenContacts) {
            GroupOrContaceInfo newInfo = new GroupOrContaceInfo();
            newInfo.id = info.id;
            newInfo.name = info.displayName;
            // Sets the phone label that filterContacts also matches against.
            fillPhoneLabel(info, newInfo);
            allItems.add(newInfo);
            /*
             * 显示已经选中成员
             * */
            if (existMembers != null
                    && existMembers.contains(newInfo.id)) {
                newInfo.isChecked = true;
            }
        }

        setTitleRes(R.string.txt_choose_people);

        listView = (ChooseContactOrGroupListView) findViewById(R.id.choosecontactorgroup_list);

        chosenListView = (HorizontalListView) findViewById(R.id.choosen_contact_list);
        groupNameLayout = (LinearLayout) findViewById(R.id.group_name_linearlayout);
        groupNameEdit = (EditText) findViewById(R.id.group_name);

        groupNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    sureMenuItem.setVisible(true);
                } else {
                    sureMenuItem.setVisible(false);
                }

            }
        });

        filterContactTitle = (EditText) findViewById(R.id.search_view);
        filterContactTitle.addTextChangedListener(searchWatcher);
        filterContactTitle.setOnTouchListener(touchListener);

        // Every mode enables fast scroll and sorts allItems, which relies on GroupOrContaceInfo
        // being Comparable. Mode 0 also shows the list, hides the group-name row and clears
        // keyboardPending.
        if (1 == operationMode) {
            listView.setFastScrollEnabled(true);
            Collections.sort(allItems);
            chosenListView.setVisibility(View.VISIBLE);
            filterContactTitle.setVisibility(View.VISIBLE);
        } else if (operationMode == 0) {
            listView.setVisibility(View.VISIBLE);
            chosenListView.setVisibility(View.VISIBLE);
            filterContactTitle.setVisibility(View.VISIBLE);
            listView.setFastScrollEnabled(true);
            Collections.sort(allItems);
            groupNameLayout.setVisibility(View.GONE);
            keyboardPending = false;
        } else {
            listView.setFastScrollEnabled(true);
            Collections.sort(allItems);
            chosenListView.setVisibility(View.VISIBLE);
            filterContactTitle.setVisibility(View.VISIBLE);
        }

        listView.setOnChooseListClickListener(chooseListClickListener);
        // Must run before setData so the list view and the head strip share one checkedItems list
        // that already holds the pre-checked members.
        this.collectCheckedItems();
        listView.setData(allItems, false);
        listView.setChoosenInfoList(checkedItems);

        // Matches the 254 limit enforced in submitSelection.
        listView.setMAX_CHOOSEN_NUM(254);

        // The first touch on the list hides the keyboard and shows the fast scroller; returning
        // false leaves scrolling and clicks to the list.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!fastScrollShown) {
                    hideKeyboard();
                    listView.setFastScrollEnabled(true);
                    fastScrollShown = true;
                }
                return false;
            }
        });

        chosenAdapter = new HorizontalHeadAdapter(this);
        chosenListView.setAdapter(chosenAdapter);
        chosenListView.setOnItemClickListener(itemClickListener);

        // Shows pre-checked existing members in the strip right away.
        if (checkedItems.size() > 0) {
            refreshChosenList();
        }

        // Created last; submitSelection and the result handlers show and dismiss it.
        loadingDialog = new LoadErrorDialog();
    }

    /**
     * Only appends and never clears, so it must run once, after allItems is built.
     */
    private void collectCheckedItems() {
        // 获取所有选中的项
        if (allItems != null) {
            for (GroupOrContaceInfo info : allItems) {
                if (info.isChecked) {
                    checkedItems.add(info);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.contact_choose_contact_or_graoup_activity, menu);
        // Starts hidden; updateSureMenu and the group-name watcher make it visible. It stays null
        // until the menu is created.
        sureMenuItem = menu.findItem(R.id.action_sure);
        sureMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_sure) {
            submitSelection();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Visible only when some item is checked, titled with the count, for example "sure(3)". In
     * mode -1 it stays visible with "(0)" so an empty selection can still be returned.
     */
    private void updateSureMenu() {

        boolean show = false;
        for (GroupOrContaceInfo info : allItems) {
            if (info.isChecked) {
                show = true;
                break;
            }
        }

        sureMenuItem.setVisible(show);

        selectedIds = getCheckedIds();
        if (selectedIds.size() > 0) {
            String title = getString(R.string.sure) + "(" + selectedIds.size() + ")";
            sureMenuItem.setTitle(title);
        } else if (operationMode == -1) {
            String title = getString(R.string.sure) + "(" + selectedIds.size() + ")";
            sureMenuItem.setTitle(title);
            sureMenuItem.setVisible(true);
        }
    }

    public void hideKeyboard() {
        // Uses the search box's window token, since that is the field that owns the keyboard here.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
        imm.hideSoftInputFromWindow(filterContactTitle.getWindowToken(), 0);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * needEventBus returning true has the base class register this subscriber; it runs on the main
     * thread, dismisses the loading dialog and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupResultEvent(RefreshGroupsEvent event) {
        loadingDialog.dismissAllowingStateLoss();
        finish();
    }

    /**
     * Builds a fresh list on each call, in allItems order, which is sorted in every mode.
     */
    public ArrayList<String> getCheckedIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (GroupOrContaceInfo info : allItems) {
            if (info.isChecked)
                ids.add(info.id);
        }
        return ids;
    }

    /**
     * A match on the name is case-sensitive, while pinyin matches ignore case. The phone check
     * runs against the "type: number" label, so digits match. For example, "ab" matches an item
     * whose short pinyin is "AB".
     */
    public List<GroupOrContaceInfo> filterContacts(String filter, List<GroupOrContaceInfo> allItems) {

        List<GroupOrContaceInfo> results = new ArrayList<GroupOrContaceInfo>();

        for (GroupOrContaceInfo info : allItems) {
            // 如果过滤条件匹配姓名，或者过滤条件匹配名字拼音，均在删选结果之列。
            if (info.name.contains(filter)
                    || info.getShortPinyin().toUpperCase().contains(
                    filter.toUpperCase())
                    || info.getAllPinyin().toUpperCase()
                    .contains(filter.toUpperCase())
                    || (info.phone != null && info.phone.contains(filter))) {
                results.add(info);
            }
        }
        return results;
    }

    /**
     * Stores the organization choose-mode preference and returns result code 23 so the caller can
     * switch screens.
     */
    private void switchToOrganizationMode(View v) {
        SettingManager.getInstance().setKeyValue("CHOOSE_CONTACT_MODE_KEY", "CHOOSE_CONTACT_ORGANIZATION_CONTACT_MODE");
        setResult(23);
        finish();
    }

    /**
     * Each call takes a new sequence number, and a result is applied only if no newer call
     * started. The check runs twice, before posting and again on the UI thread, because a newer
     * search can begin in between. For example, if "a" (seq 1) finishes after "ab" (seq 2), it is
     * dropped. An empty filter shows all of allItems.
     */
    public void filterAsync(final String filter) {
        final int seq = ++searchSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<GroupOrContaceInfo> fitterInfos;
                if (!TextUtils.isEmpty(filter)) {
                    fitterInfos = filterContacts(filter, allItems);
                } else {
                    fitterInfos = allItems;
                }

                if (seq == searchSeq) {
                    final List<GroupOrContaceInfo> result = fitterInfos;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (seq == searchSeq) {
                                listView.setData(result, false);
                            }
                        }
                    });
                }

            }

        }).start();
    }

    /**
     * Only the first phone number is used, and only when both its type and its number are
     * non-empty; otherwise the label is left as it was. The label has the form "<shown type>:
     * <number>".
     */
    private void fillPhoneLabel(ContactInfo info, GroupOrContaceInfo groupOrContaceInfo) {
        if (info == null || groupOrContaceInfo == null) return;

        if (info.getPhoneNumbers() == null
                || info.getPhoneNumbers().size() <= 0
                || TextUtils.isEmpty(info.getPhoneNumbers().get(0).type)
                || TextUtils.isEmpty(info.getPhoneNumbers().get(0).number)) {
            return;
        } else {
            ContactInfo.PhoneNumberInfo phoneNum = info.getPhoneNumbers().get(0);
            groupOrContaceInfo.phone = PhoneNumType.getShowType(phoneNum.type) + ": " + phoneNum.number;
        }
    }

    /**
     * Close action for the contact chooser, routed through AopClickAspect. Each click builds an
     * AspectJ join point, passes it to the aspect's before hook, then hands onViewClicked a closure
     * holding this listener, the view and the join point. The close work itself is in
     * hideKeyboardAndFinish.
     */
    static class CloseClickListener implements View.OnClickListener {
        /**
         * Built once in the static block and shared by every instance; it describes the onClick
         * signature.
         */
        private static JoinPoint.StaticPart joinPoint;

        static {
            initJoinPoints();
        }

        /**
         * Held so the close step can reach keyboardPending and finish the screen.
         */
        final ChooseContactsInChoosenListsActivity activity;

        CloseClickListener(ChooseContactsInChoosenListsActivity activity) {
            this.activity = activity;
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("SourceFile", CloseClickListener.class);
            joinPoint = factory
                    .makeSJP("method-execution", factory.makeMethodSig("1",
                            "onClick",
                            "com.taltanix.contact.ui.ChooseContactsInChoosenListsActivity$CloseClickListener",
                            "android.view.View",
                            "v",
                            "",
                            "void"),
                            491);
        }

        @Override
        public void onClick(View v) {
            // A new join point per click, with this listener as target and the clicked view as its
            // argument.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AopClickAspect.aspectOf().beforePoint(point);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            Object[] args = new Object[]{this, v, point};
            aspect.onViewClicked((new ChooseContactsInChoosenListsClickClosure(args)).linkClosureAndJoinPoint(69648));
        }

        static final void hideKeyboardAndFinish(CloseClickListener listener, View v, JoinPoint point) {
            // Hides the keyboard only while keyboardPending is set, then clears the flag; finish runs
            // either way.
            if (listener.activity.keyboardPending) {
                InputMethodManager imm = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                listener.activity.keyboardPending = false;
            }
            listener.activity.finish();
        }
    }
}
