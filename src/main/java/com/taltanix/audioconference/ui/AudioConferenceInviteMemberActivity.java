/*
 * Lets the user pick app contacts to add to an existing audio conference. onResume splits the
 * contact directory into people already in the conference, matched by the phone numbers passed in
 * the intent, and candidates. Each edit of the search box re-filters the candidates on a
 * background thread, and only the newest result is pushed into InviteConferenceMemberView. Chosen
 * numbers live in the view's own map from getPhoneNum(), mirrored by the horizontal chosen strip.
 * The next menu item sends those numbers to the conference API, returns them, once it accepts
 * them, as ConferenceMemberStateItem objects in the result intent and finishes.
 */
package com.taltanix.audioconference.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.taltanix.audioconference.callback.OnGroupExpandedListener;
import com.taltanix.audioconference.callback.OnIndexSelectedListener;
import com.taltanix.audioconference.widget.InviteConferenceMemberView;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.HorizontalListView;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.ui.HorizontalContactAdapter;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 语音会议邀请成员界面
 */
public class AudioConferenceInviteMemberActivity extends BaseToolbarActivity {
    private static final Logger logger = LoggerFactory.getLogger(AudioConferenceInviteMemberActivity.class);
    private static final String className = AudioConferenceInviteMemberActivity.class.getName();
    /**
     * Incremented once per search. Each search thread compares its own number with it, so only the
     * latest search may update the list. Being static, it is shared by every instance of the
     * activity.
     */
    private static int searchSequence = 0;

    private List<ContactInfo> appContacts = new ArrayList<>();        // 通讯录里不在会议中的成员
    private List<ContactInfo> searchResults = new ArrayList<>();    // 当前搜索到的成员

    /**
     * Read from the intent in onCreate and consulted in onResume with contains(), so the extra
     * must be present.
     */
    private List<String> existingContactIds; // 会议中成员的号码列表, 用于判定会议中是否已有该号码

    private String conferenceId;
    private EditText searchEditText;
    private InviteConferenceMemberView inviteMemberView;
    private HorizontalListView chosenContactList;
    private HorizontalContactAdapter chosenContactAdapter;
    /**
     * Rebuilt from the view's chosen-number map in refreshChosenList. The strip's click handler
     * removes by position from this list, so it must stay in the adapter's order.
     */
    private List<ContactInfo> chosenContacts;

    private LoadErrorDialog loadingDialog;

    private MenuItem nextMenuItem;

    /**
     * 已经在会议中的号码, KEY是电话号码, VALUE是对应的联系人
     */
    private Map<String, ContactInfo> alreadyInConferenceContacts = new ConcurrentHashMap<>();

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every edit, including the setText("") in refreshChosenList, which therefore
            // restores the full candidate list.
            String keyword = searchEditText.getText().toString();
            startSearch(keyword);
        }
    };

    /**
     * 初始化“已选择”界面的列表.
     */
    private void updateChosenListLayout() {
        // 重新指定listView的宽度，横向滚动条才能生效
        chosenContactList.setSelection(chosenContactAdapter.getCount() - 1);
        // With nothing chosen the strip collapses to zero width and the search icon returns.
        // Otherwise the icon is cleared to leave room for the chips.
        if (chosenContactAdapter.getCount() == 0) {
            chosenContactList.getLayoutParams().width = 0;
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
        } else {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // 取得某一个元素并测量尺寸
            View item = chosenContactAdapter.getView(0, null, chosenContactList);
            // Measuring with 0, an unspecified spec, gives the item's natural width. The width of
            // the first item is then used for every item.
            item.measure(0, 0);

            // 如果item个数少于5, 重新计算出item应得宽度; 否则指定listView的宽度为固定值, 并可以横向滚动
            if (chosenContactAdapter.getCount() < 5) {
                // Example: items 60 px wide and 3 chosen gives a 180 px strip; 7 chosen caps it at
                // 300 px and the rest scroll.
                int width = item.getMeasuredWidth() * chosenContactAdapter.getCount();
                chosenContactList.getLayoutParams().width = width;

            } else {
                chosenContactList.getLayoutParams().width = item.getMeasuredWidth() * 5;
            }
        }
    }

    private final AdapterView.OnItemClickListener chosenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View view, int position, long id) {

            // Only the first of the contact's numbers found in the view's map is removed. A
            // contact chosen under several numbers keeps the others.
            ContactInfo contactInfo = chosenContacts.remove(position);
            Map<String, ContactInfo> chosenNumbers = inviteMemberView.getPhoneNum();
            for (ContactInfo.PhoneNumberInfo info : contactInfo.getPhoneNumbers()) {
                if (chosenNumbers.containsKey(info.number)) {
                    chosenNumbers.remove(info.number);
                    break;
                }
            }

            chosenContactAdapter.notifyDataSetChanged();
            updateChosenListLayout();
            inviteMemberView.setNextButtonVisiable();
            // Re-running the search with the current text rebuilds the candidate list through
            // setData after the choice has changed.
            String keyword = searchEditText.getText().toString();
            startSearch(keyword);
        }
    };

    /**
     * Fires when the view reports a selection and rebuilds the chosen strip from the view's map.
     */
    private OnIndexSelectedListener chooseListListener = new OnIndexSelectedListener() {

        @Override
        public void onIndexSelected(int position) {
            refreshChosenList();
        }
    };

    private void refreshChosenList() {
        Map<String, ContactInfo> chosenNumbers = inviteMemberView.getPhoneNum();
        // The strip's order follows the iteration order of the map returned by the view.
        chosenContacts = new ArrayList<ContactInfo>(chosenNumbers.values());
        chosenContactAdapter.setContacts(chosenContacts);
        chosenContactAdapter.notifyDataSetChanged();
        updateChosenListLayout();
        searchEditText.setText("");
    }

    /**
     * Attached or detached in startSearch depending on CommonUtils.isNumeric(keyword).
     */
    OnGroupExpandedListener groupExpandedListener = new OnGroupExpandedListener() {
        @Override
        public void onGroupExpanded(int groupPosition) {
            initToolbar(groupPosition);
        }
    };

    /**
     * 收起expandedListView的其他GroupPosition.
     *
     * @param groupPosition 保持展开的组
     * @return 其他组是否都已收起
     */
    private boolean initToolbar(int groupPosition) {
        // 除了groupPosition外, 其他组收起来或者无动作
        boolean bBack = true;

        // Collapses every expanded group except groupPosition and ANDs the collapseGroup results.
        // Example: four groups with group 2 expanded and groupPosition 1 collapses only group 2.
        // The listener ignores the return value.
        ExpandableListAdapter adapter = inviteMemberView.getExpandableListAdapter();
        final int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition) {
                if (inviteMemberView.isGroupExpanded(i)) {
                    // true, 收起; false, 无动作
                    bBack &= inviteMemberView.collapseGroup(i);
                }
            }
        }
        return bBack;
    }

    /**
     * 按号码查找会议中已有的联系人, 找不到则生成一个“未知用户”
     *
     * @param number 电话号码
     * @return 只包含该号码的联系人
     */
    private ContactInfo findOrCreateContact(String number) {
        // Scans the contacts already in the conference for one owning the number and returns a
        // copy that carries only that number.
        boolean isFound = false;
        ContactInfo result = null;
        for (ContactInfo c : alreadyInConferenceContacts.values()) {
            for (ContactInfo.PhoneNumberInfo info : c.getPhoneNumbers()) {
                if (number.equals(info.getNumber())) {
                    isFound = true;
                    result = new ContactInfo();
                    result.setId(c.getId());
                    result.setDisplayName(c.getDisplayName());
                    result.setExtension(c.getExtension());
                    result.setName(c.getName());
                    List<ContactInfo.PhoneNumberInfo> phoneNumberInfos = new ArrayList<>();
                    phoneNumberInfos.add(info);
                    result.setPhoneNumbers(phoneNumberInfos);
                    break;
                }
            }
            if (isFound) {
                break;
            }
        }

        if (!isFound) {
            result = new ContactInfo();
            // Placeholder contact for a number nobody owns; the number doubles as the phone
            // entry's id.
            result.setId("666");
            result.setDisplayName("未知用户");
            result.setExtension("");
            result.setName("未知用户");
            List<ContactInfo.PhoneNumberInfo> phoneNumberInfos = new ArrayList<>();
            ContactInfo.PhoneNumberInfo info = new ContactInfo.PhoneNumberInfo();
            info.setId(number);
            info.setNumber(number);
            info.setType(PhoneNumType.OTHER.toString());
            phoneNumberInfos.add(info);
            result.setPhoneNumbers(phoneNumberInfos);
        } else {
            // Caches the single-number copy under the number. This replaces the full contact that
            // onResume stored under the same key.
            alreadyInConferenceContacts.put(number, result);
        }
        return result;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // Uses the focused view's window token, so nothing happens when no view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_conference_activity_conference_invite);
        setTitleRes(R.string.audio_conference_invite_members);

        Intent intent = getIntent();
        conferenceId = intent.getStringExtra("conferenceId");
        // Numbers of current conference members. onResume uses them to keep those people out of
        // the candidates.
        existingContactIds = intent.getStringArrayListExtra("stateListContactIds");

        inviteMemberView = (InviteConferenceMemberView) findViewById(R.id.tobe_invited_contacts);
        // 隐藏分组指示器
        inviteMemberView.setGroupIndicator(null);
        // 触摸列表时隐藏软键盘
        inviteMemberView.setOnTouchListener((view, event) -> AudioConferenceInviteMemberActivity.this.onListTouch(view, event));

        inviteMemberView.setOnChooseListClickListener(chooseListListener);
        inviteMemberView.setOnGroupExpandedListener(groupExpandedListener);
        // Returning false keeps the default expand/collapse behaviour on group clicks.
        inviteMemberView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        searchEditText = (EditText) findViewById(R.id.editText_search_choose);
        searchEditText.addTextChangedListener(searchTextWatcher);

        chosenContactList = (HorizontalListView) findViewById(R.id.choosen_contact_list);
        chosenContactAdapter = new HorizontalContactAdapter(this);
        chosenContactList.setAdapter(chosenContactAdapter);
        chosenContactList.setOnItemClickListener(chosenItemClickListener);

        // Created once here and shown from inviteSelectedMembers.
        loadingDialog = new LoadErrorDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.audio_conference_menu_invite_member_activity, menu);
        // The item is handed to the view, so the view holds a reference to the next button.
        nextMenuItem = menu.findItem(R.id.action_invite_member_next);
        inviteMemberView.setNextButton(nextMenuItem);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_invite_member_next) {
            inviteSelectedMembers(item);
        }
        // The superclass still receives every item, including the invite action.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Rebuilt on every resume, so changes made in the contact directory while paused are
        // picked up.
        List<ContactInfo> contacts = Api.getApiContacts().getAppContact();

        appContacts = new ArrayList<>();

        alreadyInConferenceContacts.clear();
        if (contacts != null && contacts.size() > 0) {
            for (ContactInfo contact : contacts) {
                boolean isFound = false;
                for(ContactInfo.PhoneNumberInfo info : contact.getPhoneNumbers()) {
                    // A contact with any number already in the conference is stored once, under
                    // its first matching number, and left out of the candidates. Example: existing
                    // ["1001"] and a contact with 1000 and 1001 gives "1001" → that contact.
                    if (existingContactIds.contains(info.getNumber())) {
                        isFound = true;
                        alreadyInConferenceContacts.put(info.getNumber(), contact);
                        break;
                    }
                }
                if (!isFound) {
                    appContacts.add(contact);
                }
            }
        }

        inviteMemberView.setFastScrollEnabled(true);
        inviteMemberView.setFastScrollAlwaysVisible(true);

        // Sorts with ContactInfo's natural ordering before any filtering, so search results keep
        // this order.
        Collections.sort(appContacts);
        String keyword = searchEditText.getText().toString();
        // Searching with the current text keeps any keyword typed before the pause.
        startSearch(keyword);
        super.onResume();
    }

    /**
     * 邀请的手机号码列表
     */
    private void inviteSelectedMembers(MenuItem item) {
        // Disabled to block repeated taps and re-enabled on each early return. After the request
        // it stays disabled, since the activity finishes.
        item.setEnabled(false);
        final Map<String, ContactInfo> chosenNumbers = inviteMemberView.getPhoneNum();

        // 单次最多邀请254个号码
        if (chosenNumbers.size() > 254) {
            UiUtils.showToast("超过单次最大邀请人数！");
            item.setEnabled(true);
            return;
        }

        // chosenNumbers is the view's own map, so removing an entry also deselects it in the list.
        // Only the first conflicting number is handled per tap; the user must tap again.
        for (String n :  alreadyInConferenceContacts.keySet()) {
            if (chosenNumbers.containsKey(n)) {
                ContactInfo contactInfo = chosenNumbers.remove(n);
                inviteMemberView.notifyDataSetChange();
                Toast toast = Toast.makeText(this, contactInfo.getDisplayName() + "已在会议中，不能重复邀请！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                item.setEnabled(true);
                return;
            }
        }

        // Made non-cancelable so the user cannot leave while the request is pending.
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading("正在邀请…");

        // The request gets its own list of the keys, so it does not share the view's key set.
        final List<String> phoneList = new ArrayList<>();
        phoneList.addAll(chosenNumbers.keySet());

        Api.getApiAudioConference().addContactToConference(conferenceId, phoneList, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo result) {
                // Allowing state loss avoids a failure if the reply arrives after the activity
                // state was saved.
                loadingDialog.dismissAllowingStateLoss();
                // A null result or any non-zero status code counts as failure.
                if (result != null && result.status.code == 0) {
                    UiUtils.showToast("邀请成功");
                } else {
                    String err = "stop conference fail:" + (result == null ? "unknown error, maybe network error" : result.status.desc);
                    logger.error("会议邀请失败：" + err);
                    UiUtils.showToast("邀请失败");
                    // No one was invited, so the screen closes without returning members.
                    finish();
                    return;
                }

                // 将邀请的成员返回
                ArrayList<ConferenceMemberStateItem> stateList = new ArrayList<>();
                for (String string : chosenNumbers.keySet()) {
                    ConferenceMemberStateItem item = new ConferenceMemberStateItem();
                    ContactInfo contactInfo = chosenNumbers.get(string);
                    item.setPhoneNumber(string);
                    item.setContactId(contactInfo.getId());
                    item.setDisplayName(contactInfo.getDisplayName());
                    item.setPhoneNumberInfos(contactInfo.getPhoneNumbers());
                    stateList.add(item);
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("stateList", stateList);
                intent.putExtras(bundle);
                // The caller reads the members from the "stateList" extra under result code 777.
                setResult(777, intent);
                finish();
            }
        });

    }

    /**
     * 监听触摸事件
     */
    private boolean onListTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the list still handles it.
        hideSoftKeyboard();
        return false;
    }

    private void startSearch(final String keyword) {
        // Taken before the thread starts, so the number reflects call order rather than finishing
        // order.
        final int sequence = ++searchSequence;
        Thread searchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty keyword shows every candidate without filtering.
                final List<ContactInfo> results;
                if (!TextUtils.isEmpty(keyword)) {
                    results = filterContacts(keyword, appContacts);
                } else {
                    results = appContacts;
                }

                // 只处理最新一次搜索的结果
                if (sequence == searchSequence) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sequence == searchSequence) {
                                if (CommonUtils.isNumeric(keyword)) {
                                    inviteMemberView.setOnGroupExpandedListener(null);
                                } else {
                                    inviteMemberView.setOnGroupExpandedListener(groupExpandedListener);
                                }
                                searchResults = results;
                                inviteMemberView.setData(searchResults);
                            }
                        }
                    });
                }
            }
        });
        searchThread.start();
    }

    /**
     * 过滤联系人
     *
     * @param keyword  搜索关键字
     * @param contacts 待过滤的联系人
     * @return 匹配的联系人; 输入的号码无完全匹配时, 首位插入该号码对应的联系人
     */
    private List<ContactInfo> filterContacts(String keyword, List<ContactInfo> contacts) {
        // A keyword that parses as a long is matched as a phone number prefix. Anything else,
        // including numbers longer than a long allows, falls to the name matching in the catch
        // block.
        List<ContactInfo> filteredContacts = new ArrayList<>();
        boolean isNoMatchingPhoneNumber = true;
        for (ContactInfo contact : contacts) {
            try {
                Long.parseLong(keyword);
                // 根据电话号码搜索
                for (ContactInfo.PhoneNumberInfo info : contact.getPhoneNumbers()) {
                    // A contact with two numbers starting with the keyword is added twice.
                    if (info.number.startsWith(keyword)) {
                        filteredContacts.add(contact);
                    }
                    if (isNoMatchingPhoneNumber && info.number.equals(keyword)) {
                        isNoMatchingPhoneNumber = false;
                    }
                }
            } catch (Exception e) {
                // Pinyin and name matching ignores case, while the display name must contain the
                // keyword exactly.
                if (contact.getDisplayName().indexOf(keyword) >= 0
                        || contact.getAllPinyin().toUpperCase().indexOf(keyword.toUpperCase()) >= 0
                        || contact.getShortPinyin().toUpperCase().indexOf(keyword.toUpperCase()) >= 0
                        || contact.getName().toUpperCase().indexOf(keyword.toUpperCase()) >= 0) {
                    filteredContacts.add(contact);
                }
                // 非号码直接认为已匹配
                isNoMatchingPhoneNumber = false;
            }
        }
        // The flag survives only when the keyword is numeric and no candidate has exactly that
        // number. An empty contact list also leaves it set, because the loop never runs. Example:
        // "1380" with no exact owner puts a contact for "1380" first, taken from the conference
        // members or built as a placeholder.
        if (isNoMatchingPhoneNumber) {
            ContactInfo notMatchingContactInfo = findOrCreateContact(keyword);
            filteredContacts.add(0, notMatchingContactInfo);
        }
        return filteredContacts;
    }
}
