/*
 * Lets the user pick contacts to add to a running conference. onResume splits the app contacts
 * into those whose numbers are already in the conference (from the "stateListContactIds" extra,
 * kept in phoneToContact by number) and the rest (nonAppContacts), which are sorted. The rest are
 * filtered by the search text on a background thread and shown in the expandable list. Picks live
 * in the list view's phone-number map, and the horizontal strip mirrors that map whenever the
 * choice changes. The next menu item checks the picks, sends them to addContactToConference and
 * returns "id:number" strings as the result before finishing.
 */
package com.taltanix.videoconference.ui;

import android.content.Context;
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
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.ContactInfo.PhoneNumberInfo;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.HorizontalListView;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.ChooseContactsAndDevicesInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.model.IndexListener;
import com.taltanix.videoconference.model.SelectionListener;
import com.taltanix.videoconference.widget.InviteVideoConferenceMemberView;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 邀请
 *
 */
public class VideoConferenceInviteMemberActivity extends BaseToolbarActivity {
    private static final Logger LOG = LoggerFactory.getLogger(VideoConferenceInviteMemberActivity.class);
    private InviteVideoConferenceMemberView contactListView;
    private EditText searchEditText;
    private HorizontalListView selectedListView;
    private HorizontalContactAdapter selectedAdapter;
    /**
     * Rebuilt from the list view's selection map each time the choice changes; a tap on the strip
     * removes entries by position from this list.
     */
    private List<ContactInfo> selectedContacts;
    /**
     * Numbers already in the conference; each onResume matches them to contacts on a copy, so a
     * later resume sees them all again.
     */
    private List<String> selectedIds;
    /**
     * Contacts not yet in the conference; this sorted list is the only input to filtering.
     */
    private List<ContactInfo> nonAppContacts = new ArrayList<ContactInfo>();
    private List<ContactInfo> filteredContacts = new ArrayList<ContactInfo>();// 搜索过滤后的联系人，会显示在列表中

    /**
     * Maps a number already in the conference to its contact. It blocks re-inviting those numbers
     * and lets searchContacts resolve a typed number.
     */
    private Map<String, ContactInfo> phoneToContact = new ConcurrentHashMap<String, ContactInfo>();
    private LoadErrorDialog loadingDialog;
    /**
     * Passed unchanged to addContactToConference as the target conference.
     */
    private String conferenceNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_conference_activity_conference_invite);
        setTitleRes(R.string.video_conference_invite_member);
        Intent intent = getIntent();
        conferenceNumber = intent.getStringExtra("conferenceNumber");
        // onResume iterates and mutates this list without a null check, so the launching intent
        // must supply the extra.
        selectedIds = intent.getStringArrayListExtra("stateListContactIds");

        contactListView = (InviteVideoConferenceMemberView) findViewById(R.id.tobe_invited_contacts);
        contactListView.setGroupIndicator(null);
        // Hides the keyboard on any touch but returns false, so the list still scrolls and handles
        // clicks.
        contactListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        // 设置监听 展开某个分类后合并其他分类
        contactListView.setOnChooseListClickListener(chooseListClickListener);
        contactListView.setOnGroupExpandedListener(groupExpandedListener);
        // Returning false keeps the default expand and collapse handling.
        contactListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        // 设置搜索框
        searchEditText = (EditText) findViewById(R.id.editText_search_choose);
        searchEditText.addTextChangedListener(searchWatcher);
        // 被选中的联系人
        selectedListView = (HorizontalListView) findViewById(R.id.choosen_contact_list);
        selectedAdapter = new HorizontalContactAdapter(this);
        selectedListView.setAdapter(selectedAdapter);
        selectedListView.setOnItemClickListener(selectedItemClickListener);

        loadingDialog = new LoadErrorDialog();
    }

    /**
     * Runs after each pick in the list. It also clears the search box, which fires searchWatcher
     * and refilters with an empty keyword, so the full list comes back.
     */
    private void updateSelectedContacts() {
        Map<String, ContactInfo> appMap = contactListView.getPhoneNum();
        selectedContacts = new ArrayList<ContactInfo>(appMap.values());
        selectedAdapter.setContacts(selectedContacts);
        selectedAdapter.notifyDataSetChanged();
        updateSelectedListWidth();
        // 清空搜索框
        searchEditText.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_conference_menu_invite_member_activity, menu);
        nextMenuItem = menu.findItem(R.id.action_invite_member_next);
        // The list view receives the menu item here, so setNextButtonVisiable can act on it later;
        // before the menu is created the list view has no item.
        contactListView.setNextButton(nextMenuItem);
        return true;
    }

    /**
     * Shrinks the strip to its items, capped at five item widths. Example: with items 80px wide, 3
     * picks give 240px and 7 picks give 400px; 0 picks give width 0 and put the search icon back.
     */
    private void updateSelectedListWidth() {
        // Scrolls to the newest pick.
        selectedListView.setSelection(selectedAdapter.getCount() - 1);
        if (selectedAdapter.getCount() == 0) {
            selectedListView.getLayoutParams().width = 0;
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
        } else {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Measures the first item unconstrained to get its natural width; all items are taken
            // to be that width.
            View view = selectedAdapter.getView(0, null, selectedListView);
            view.measure(0, 0);
            if (selectedAdapter.getCount() < 5) {
                int width = selectedAdapter.getCount() * view.getMeasuredWidth();
                selectedListView.getLayoutParams().width = width;
            } else {
                selectedListView.getLayoutParams().width = 5 * view.getMeasuredWidth();
            }
        }
    }

    /**
     * 搜索框中文字改变时触发，按关键字过滤联系人
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {// 文本改变时
            // Reads the field rather than s; both hold the same text.
            String keyword = searchEditText.getText().toString();
            filterContacts(keyword);
        }
    };

    /**
     * 已选择的联系人列表监听事件，点击后取消选中该联系人并刷新adapter
     */
    private AdapterView.OnItemClickListener selectedItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position indexes selectedContacts because the strip's adapter was given this list in
            // updateSelectedContacts.
            ContactInfo item = selectedContacts.remove(position);
            Map<String, ContactInfo> choosenContactPhoneNums = contactListView.getPhoneNum();
            // Only the first of the contact's numbers found in the selection map is removed.
            for (PhoneNumberInfo info : item.getPhoneNumbers()) {
                if (choosenContactPhoneNums.containsKey(info.number)) {
                    choosenContactPhoneNums.remove(info.number);
                    break;
                }
            }
            selectedAdapter.notifyDataSetChanged();
            updateSelectedListWidth();
            // Lets the list view update the next button now that the selection has shrunk.
            contactListView.setNextButtonVisiable();
            String keyword = searchEditText.getText().toString();
            // Refilters with the current keyword so the list shows the deselection.
            filterContacts(keyword);
        }
    };

    /**
     * Resolves a typed number against contacts already in the conference. On a match it returns a
     * copy that holds only that one phone and caches the copy under the number. Otherwise it
     * returns a "未知用户" placeholder whose only phone is the number, without caching it.
     */
    private ContactInfo findContactByNumber(String number) {
        boolean found = false;
        ContactInfo contact = null;
        for (ContactInfo info : phoneToContact.values()) {
            for (PhoneNumberInfo phone : info.getPhoneNumbers()) {
                if (number.equals(phone.getNumber())) {
                    // The copy keeps id, names and extension but carries just the matched phone,
                    // so it stands for that number alone.
                    contact = new ContactInfo();
                    contact.setId(info.getId());
                    contact.setName(info.getName());
                    contact.setDisplayName(info.getDisplayName());
                    contact.setExtension(info.getExtension());
                    ArrayList<PhoneNumberInfo> phones = new ArrayList<PhoneNumberInfo>();
                    phones.add(phone);
                    contact.setPhoneNumbers(phones);
                    found = true;
                    break;
                }
            }
            if (found) break;
        }
        if (!found) {
            contact = new ContactInfo();
            contact.setId("666");
            contact.setDisplayName("未知用户");
            contact.setExtension("");
            contact.setName("未知用户");
            List<PhoneNumberInfo> phones = new ArrayList<PhoneNumberInfo>();
            PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo();
            phoneNumberInfo.setId(number);
            phoneNumberInfo.setNumber(number);
            phoneNumberInfo.setType(PhoneNumType.OTHER.toString());
            phones.add(phoneNumberInfo);
            contact.setPhoneNumbers(phones);
        } else {
            // Caching under the typed number means inviteMembers will later reject that number as
            // already in the conference.
            phoneToContact.put(number, contact);
        }
        return contact;
    }

    /**
     * 邀请成员
     *
     * @param item
     */
    private void inviteMembers(MenuItem item) {
        // 组装参数
        final Map<String, ContactInfo> phoneNum = contactListView.getPhoneNum();
        // Limit of 254 numbers per request; the item is re-enabled so the user can remove some
        // picks and retry.
        if (phoneNum.size() > 254) {
            UiUtils.showCenterToast("超过单次最大邀请人数！");
            item.setEnabled(true);
            return;
        }
        // Any selected number already in the conference aborts the invite. It is dropped from the
        // selection map, and only this first conflict is reported per tap.
        for (String key : phoneToContact.keySet()) {
            if (phoneNum.containsKey(key)) {
                ContactInfo contactInfo = phoneNum.remove(key);
                contactListView.notifyDataSetChange();
                Toast toast = Toast.makeText(this, contactInfo.getDisplayName() + "已在会议中，不能重复邀请！",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                item.setEnabled(true);
                return;
            }
        }
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading("正在邀请…");
        final List<ChooseContactsAndDevicesInfo> conferenceContacts = new ArrayList<ChooseContactsAndDevicesInfo>();
        // One request entry per selected number, so a contact picked under two numbers yields two
        // entries with the same id.
        for (String phone : phoneNum.keySet()) {
            ChooseContactsAndDevicesInfo info = new ChooseContactsAndDevicesInfo();
            info.id = phoneNum.get(phone).getId();
            List<PhoneNumberInfo> list = new ArrayList<PhoneNumberInfo>();
            PhoneNumberInfo numberInfo = new PhoneNumberInfo();
            numberInfo.setNumber(phone);
            list.add(numberInfo);
            info.selectList = list;
            info.phone = phone;
            conferenceContacts.add(info);
        }
        // 开始请求
        Api.getApiVideoConference().addContactToConference(conferenceNumber, conferenceContacts,
                new OnRequestResultListener() {
                    @Override
                    public void onResult(Response<String> response, NiuxinResultInfo results) {
                        loadingDialog.dismissAllowingStateLoss();
                        // Success means a non-null result with status code 0; only then is a
                        // result set.
                        if (results != null && results.status.code == 0) {
                            UiUtils.showCenterToast("邀请成功");
                            ArrayList<String> ids = new ArrayList<String>();
                            for (ChooseContactsAndDevicesInfo c_info : conferenceContacts) {
                                // Result strings pair contact id and number, for example
                                // "42:13800001111".
                                ids.add(c_info.id + ":" + c_info.selectList.get(0).getNumber());
                            }
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("ids", ids);
                            setResult(RESULT_OK, intent);
                        } else {
                            String msg = "stop conference fail:" + (results != null ? results.status.desc
                                    : "unknown error, maybe network error");
                            LOG.error("会议邀请失败：" + msg);
                            UiUtils.showCenterToast("邀请失败");
                        }
                        // Finishes on success and on failure alike, so a failed invite leaves the
                        // caller with no RESULT_OK.
                        finish();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the next item triggers an invite; every item still reaches the superclass.
        if (item.getItemId() == R.id.action_invite_member_next) {
            inviteMembers(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        // 将已在会议中的联系人与其余联系人分开
        List<ContactInfo> contacts = Api.getApiContacts().getAppContact();
        // Both collections are rebuilt on every resume so they match the current contact list.
        nonAppContacts = new ArrayList<ContactInfo>();
        phoneToContact.clear();
        List<String> leftIds = new ArrayList<String>(selectedIds);
        if (contacts != null && contacts.size() > 0) {
            for (ContactInfo contactInfo : contacts) {
                boolean removde = false;
                for (PhoneNumberInfo phon : contactInfo.getPhoneNumbers()) {
                    // List.remove(Object) drops one occurrence and returns true only if it was
                    // present, so each contact is matched by its first listed number still in
                    // leftIds.
                    if (leftIds.remove(phon.getNumber())) {
                        // 把已在会议中的联系人存储在map中
                        phoneToContact.put(phon.getNumber(), contactInfo);
                        removde = true;
                        break;
                    }
                }
                if (!removde) {
                    nonAppContacts.add(contactInfo);
                }
            }
        }
        // 添加通讯录中找不到的号码
        for (String id : leftIds) {
            // Numbers left over match no contact, so each becomes a synthetic contact that
            // uses the number as its id, names and only phone.
            ContactInfo contact = new ContactInfo();
            contact.setId(id);
            contact.setDisplayName(id);
            contact.setExtension("");
            contact.setName(id);
            List<PhoneNumberInfo> phones = new ArrayList<PhoneNumberInfo>();
            PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo();
            phoneNumberInfo.setId(id);
            phoneNumberInfo.setNumber(id);
            phoneNumberInfo.setType(PhoneNumType.OTHER.toString());
            phones.add(phoneNumberInfo);
            contact.setPhoneNumbers(phones);
            phoneToContact.put(id, contact);
        }
        contactListView.setFastScrollEnabled(true);
        contactListView.setFastScrollAlwaysVisible(true);
        // 排序
        Collections.sort(nonAppContacts);
        // 按搜索框内容过滤联系人并显示在列表中
        filterContacts(searchEditText.getText().toString());
        // The superclass runs after the lists are built and filtering has started.
        super.onResume();
    }

    /**
     * 某个分组展开时收起其他分组
     */
    SelectionListener groupExpandedListener = new SelectionListener() {
        @Override
        public void onSelected(int index) {
            // Keeps the group just expanded and collapses all the others.
            initToolbar(index);
        }
    };

    /**
     * 选择列表变化时刷新已选联系人
     */

    private IndexListener chooseListClickListener = new IndexListener() {
        @Override
        public void onIndexChanged(int index) {
            // The index is unused; any change to the choice refreshes the whole strip.
            updateSelectedContacts();
        }
    };

    /**
     * 收起除指定位置外所有已展开的分组。
     *
     * @param param
     * 保持展开的分组位置
     */
    private boolean initToolbar(int param) {
        // The result is true only if every collapseGroup call returned true; no caller reads it.
        boolean succ = true;
        int count = contactListView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            if (i != param && contactListView.isGroupExpanded(i)) {
                succ &= contactListView.collapseGroup(i);
            }
        }
        return succ;
    }

    /**
     * Incremented by every filterContacts call; being static, it is shared by all instances of
     * this activity.
     */
    private static int searchVersion = 0;
    private MenuItem nextMenuItem;

    /**
     * @param keyword
     *            过滤关键字
     */
    private void filterContacts(final String keyword) {
        // Tags this search, so results from an older, slower thread are dropped. Example: typing
        // "a" then "ab" makes versions 1 and 2, and if version 1 finishes last it sees 1 != 2 and
        // shows nothing.
        final int version = ++searchVersion;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty keyword shows the whole list; filteredContacts then refers to
                // nonAppContacts itself, not a copy.
                final List<ContactInfo> results;
                if (!TextUtils.isEmpty(keyword)) {// 过滤筛选联系人
                    results = searchContacts(keyword, nonAppContacts);
                } else {
                    results = nonAppContacts;
                }
                // Checked before posting to skip the UI work for stale results.
                if (version == searchVersion) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because another filterContacts call may run between
                            // the post and this run.
                            if (version == searchVersion) {
                                // For keywords CommonUtils.isNumeric accepts, the expand listener
                                // is removed, so groups are not auto-collapsed while number
                                // results are shown.
                                if (CommonUtils.isNumeric(keyword)) {
                                    contactListView.setOnGroupExpandedListener(null);
                                } else {
                                    contactListView.setOnGroupExpandedListener(groupExpandedListener);
                                }
                                filteredContacts = results;
                                contactListView.setData(filteredContacts);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Numeric keywords match number prefixes and all others match name and pinyin. Example:
     * keyword "138" keeps contacts with numbers starting "138", and since none equals "138",
     * findContactByNumber("138") is put first.
     */
    private List<ContactInfo> searchContacts(String keyword, List<ContactInfo> originalContacts) {
        List<ContactInfo> filteredContacts = new ArrayList<ContactInfo>();
        boolean searchWithNumber = true;
        for (ContactInfo original : originalContacts) {
            try {
                // Parsing is repeated for each contact; a digit string longer than a long can hold
                // also throws and takes the name path.
                Long.parseLong(keyword); // 解析出错抛出异常 进入 catch
                for (PhoneNumberInfo p : original.getPhoneNumbers()) {
                    // A contact is added once for each of its numbers that starts with the
                    // keyword.
                    if (p.number.startsWith(keyword)) {
                        filteredContacts.add(original);
                    }
                    // An exact full-number match means the number is already listed, so no extra
                    // entry is prepended.
                    if (searchWithNumber && p.number.equals(keyword)) // 判断为
                    // 全号搜索
                    {
                        searchWithNumber = false; // 标记为不用添加没有匹配的成员
                    }
                }
            } catch (Exception e) {
                // 搜索名字
                if (original.getDisplayName().indexOf(keyword) >= 0
                        || original.getAllPinyin().toUpperCase().indexOf(keyword.toUpperCase()) >= 0
                        || original.getShortPinyin().toUpperCase().indexOf(keyword.toUpperCase()) >= 0
                        || original.getName().toUpperCase().indexOf(keyword.toUpperCase()) >= 0) {
                    // Display name is matched case-sensitively; pinyin, short pinyin and name are
                    // compared in upper case.
                    filteredContacts.add(original);
                }
                // A keyword that does not parse never gets an extra entry.
                searchWithNumber = false; // 标记为不用添加没有匹配的成员 因为不是全数字查询
            }
        }
        if (searchWithNumber) // 表示 searchWithNumber 未经改变，全数字搜索要添加未知用户
        {
            // Put at index 0 so the resolved or placeholder entry for the typed number comes
            // first.
            filteredContacts.add(0, findContactByNumber(keyword));
        }
        return filteredContacts;
    }

}
