/*
 * Lets the user pick conference invitees from app and device contacts, or change the phone number
 * of one existing member, and returns the choice to the calling screen. onCreate reads the numbers
 * already in the conference and an optional member to edit, then loadContacts merges the contacts,
 * sets aside those already present, and passes the rest to applyFilter. applyFilter filters on a
 * background thread and pushes only the newest result into InviteConferenceMemberView. Selections
 * live in that view's phone-number map, and the horizontal chosen strip mirrors it. The next menu
 * item calls submitInvite, which rejects numbers already in the conference and finishes with
 * result code 100 and a new-invitee list, or 200 and the edited member.
 */
package com.taltanix.audioconference.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.Utils;
import com.taltanix.audioconference.callback.OnGroupExpandedListener;
import com.taltanix.audioconference.callback.OnIndexSelectedListener;
import com.taltanix.audioconference.widget.InviteConferenceMemberView;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.PhoneNumType;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.HorizontalListView;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.Utility;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.ConferenceContactInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.ui.HorizontalContactAdapter;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioConferencePreInviteMemberActivity extends BaseToolbarActivity {

    private static final Logger LOGGER = LoggerFactory.getLogger(AudioConferencePreInviteMemberActivity.class);



    private static final String CLASS_NAME = AudioConferencePreInviteMemberActivity.class.getName();


    /**
     * Counter shared by all filter requests; each applyFilter call takes the next value, and a
     * background result is shown only if its value still equals this counter, so older searches
     * never overwrite newer ones.
     */
    private static int requestSeq = 0;



    /**
     * Expandable contact list that owns the selection state, a map from chosen phone number to
     * contact read through getPhoneNum().
     */
    private InviteConferenceMemberView inviteMemberView;

    private HorizontalListView chosenContactList;
    private HorizontalContactAdapter chosenContactAdapter;

    private EditText searchEditText;
    private List<ContactInfo> appContacts = new ArrayList<>();
    /**
     * Stays null until the contacts permission callback has stored a list; on a load failure it
     * becomes an empty list.
     */
    private List<ContactInfo> localContacts;
    /**
     * Phone numbers already in the conference, taken from the launching intent; loadContacts uses
     * them to keep those contacts out of the candidates.
     */
    private List<String>hadContactPhoneList;

    private List<ContactInfo> allContacts = new ArrayList<>();//总列表, 包含app联系人和本地联系人

    private List<ContactInfo> candidateContacts = new ArrayList<>();//不含已在会议中的联系人


    private List<ContactInfo> filteredContacts = new ArrayList<>();//供显示在UI上的

    /**
     * Contacts shown in the horizontal strip, rebuilt from the view's selection map by
     * syncChosenFromGrid and shrunk by chosenItemClickListener.
     */
    private List<ContactInfo> chosenContacts;

    /**
     * Maps each number already in the conference to its contact; filled by loadContacts, extended
     * by findOrCreateContact, and checked by submitInvite to refuse duplicates.
     */
    private Map<String, ContactInfo> phoneToContact = new ConcurrentHashMap<>();

    private MenuItem nextMenuItem;

    /**
     * Member being edited, read from the intent; when non-null the screen is in edit mode: no
     * chosen strip, no fast scroll, a single candidate contact, and result code 200.
     */
    private ConferenceContactInfo conferenceContactInfo;



    /**
     * In invite mode every selection change rebuilds the chosen strip. In edit mode the strip is
     * hidden, and the next button is hidden whenever the member's current number is still the
     * selected one, so it cannot be resubmitted unchanged.
     */
    private OnIndexSelectedListener chooseListListener = new OnIndexSelectedListener() {

        @Override
        public void onIndexSelected(int index) {
            if (conferenceContactInfo == null) {
                syncChosenFromGrid();
            } else {
                Map<String, ContactInfo> currentSelectedPhoneMap = inviteMemberView.getPhoneNum();
                if(currentSelectedPhoneMap.containsKey(conferenceContactInfo.getPhoneNumber())) {
                    inviteMemberView.setNextButtonGone();
                }

            }

        }
    };

    /**
     * Every text change runs a new filter pass; syncChosenFromGrid clearing the text also triggers
     * one, which resets the list to all candidates.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = searchEditText.getText().toString();
            applyFilter(keyword);
        }
    };

    /**
     * Tapping a chosen contact drops it from the strip, then removes the first of its numbers
     * found in the view's selection map, so a contact selected under one number is fully
     * deselected. The list is filtered again so its check state is redrawn.
     */
    private AdapterView.OnItemClickListener chosenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ContactInfo contactInfo = chosenContacts.remove(position);
            Map<String, ContactInfo> cursrentPhoneMap = inviteMemberView.getPhoneNum();
            for (ContactInfo.PhoneNumberInfo phoneNumberInfo: contactInfo.getPhoneNumbers()) {
                if (cursrentPhoneMap.containsKey(phoneNumberInfo.number)) {
                    cursrentPhoneMap.remove(phoneNumberInfo.number);
                    break;
                }
            }
            chosenContactAdapter.notifyDataSetChanged();
            refreshChosenList();
            inviteMemberView.setNextButtonVisiable();
            String keyword = searchEditText.getText().toString();
            applyFilter(keyword);
        }
    };

    /**
     * Scrolls the strip to the newest chip and sizes it from one measured chip: width equals chip
     * width times count, capped at five. For example, with 120 px chips, 3 chosen gives 360 px and
     * 7 chosen gives 600 px. With none chosen the strip collapses to zero width and the search
     * icon returns to the text field.
     */
    private void refreshChosenList(){
        chosenContactList.setSelection(chosenContactAdapter.getCount() - 1);

        if (chosenContactAdapter.getCount() == 0) {
            chosenContactList.getLayoutParams().width = 0;
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
        } else {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            View view = chosenContactAdapter.getView(0, null, chosenContactList);
            view.measure(0, 0);

            /*
              适配器一样的item占一样的宽度. 只处理最多在单行中放5个联系人的情况
             */
            if (chosenContactAdapter.getCount() < 5) {
                chosenContactList.getLayoutParams().width = view.getMeasuredWidth() * chosenContactAdapter.getCount();
            } else {
                chosenContactList.getLayoutParams().width = view.getMeasuredWidth() * 5;
            }
        }
    }

    /**
     * Asks for the contacts permission; on grant, device contacts are loaded through the contacts
     * API and any exception is logged and replaced with an empty list. On denial only a toast is
     * shown and localContacts keeps its previous value.
     */
    private void loadLocalContacts() {

        PermissionsUtil.requestContactsPermission(new PermissionCallback() {
            @Override
            public void onGranted(String[] result) {
                try {
                    localContacts = Api.getApiContacts().getLocalContacts(Utils.getApp(), true);
                } catch (Exception e) {
                    LOGGER.error("try to get local contacts throw an exception", e);
                    localContacts = Collections.emptyList();
                }
                runOnUiThread(() -> loadContacts());
            }

            @Override
            public void onDenied(String[] result) {
                ToastUtils.showLong(R.string.audio_conference_fail_for_permission_local_contact_denied);
            }
        });
    }

    /**
     * Copies the view's selection map values into a new chosenContacts list. The order therefore
     * follows the map's iteration order, not the order of selection. Clearing the search text
     * afterwards makes the next pick start from the full list.
     */
    private void syncChosenFromGrid() {

        Map<String, ContactInfo> chosenContactsMap = inviteMemberView.getPhoneNum();
        chosenContacts = new ArrayList<>(chosenContactsMap.values());
        chosenContactAdapter.setContacts(chosenContacts);
        chosenContactAdapter.notifyDataSetChanged();
        refreshChosenList();
        searchEditText.setText("");
    }


    /**
     * Returns every contact in allContacts whose id equals contactId. The result can hold more
     * than one entry when the same id appears in both app and device contacts, and it is empty
     * when none match.
     */
    private List<ContactInfo> getContactsById(String contactId) {
        List<ContactInfo> result = new ArrayList<>();
        for (ContactInfo contactInfo : allContacts) {
            if (contactInfo.getId().equals(contactId)) {
                result.add(contactInfo);
            }
        }
        return result;
    }

    /**
     * Registered only for non-numeric searches in invite mode, see applyFilter; it makes expanding
     * one group collapse all others.
     */
    OnGroupExpandedListener groupExpandListener = new OnGroupExpandedListener() {
        @Override
        public void onGroupExpanded(int groupPosition) {
            initToolbar(groupPosition);
        }
    };

    /**
     * Walks every group of the list's adapter and collapses each expanded one except
     * groupPosition, so at most one group stays open.
     */
    private void initToolbar(int groupPosition) {

        int count = inviteMemberView.getExpandableListAdapter().getGroupCount();

        for (int i = 0; i < count; i ++) {
            if (i != groupPosition) {
                if (inviteMemberView.isGroupExpanded(i)) {
                    inviteMemberView.collapseGroup(i);
                }
            }
        }
    }

    /**
     * Starts from the invite-mode layout; the edit branch below hides parts of it again.
     */
    private void loadContacts() {
        searchEditText.setVisibility(View.VISIBLE);
        chosenContactList.setVisibility(View.VISIBLE);
        inviteMemberView.setFastScrollEnabled(true);
        inviteMemberView.setFastScrollAlwaysVisible(true);



        appContacts.clear();
        appContacts.addAll(Api.getApiContacts().getAppContact());

        // Local contacts are merged just below only if localContacts is already non-null at that
        // point.
        if (localContacts == null) {
            loadLocalContacts();
        }

        allContacts.clear();
        allContacts.addAll(appContacts);
        if (localContacts != null) {
            allContacts.addAll(localContacts);
        }

        phoneToContact.clear();
        candidateContacts = new ArrayList<>();

        // A contact is treated as already in the conference if any of its numbers is in
        // hadContactPhoneList. Only the first matching number is recorded in phoneToContact, and
        // that contact is left out of the candidates.
        if (allContacts != null && allContacts.size() > 0) {
            for (ContactInfo info : allContacts) {
                boolean removeFlg = false;
                for (ContactInfo.PhoneNumberInfo phoneNumberInfo : info.getPhoneNumbers()) {
                    if (hadContactPhoneList != null && hadContactPhoneList.contains(phoneNumberInfo.getNumber())) {
                        removeFlg = true;
                        phoneToContact.put(phoneNumberInfo.getNumber(), info);
                        break;
                    }
                }
                if (!removeFlg) {
                    candidateContacts.add(info);
                }

            }
        }

        // Edit mode replaces all candidates with copies of the edited member's contact. Each copy
        // carries the member's current number, added when missing, and that number is preselected
        // through setPhoneNums.
        if (conferenceContactInfo != null) {
            chosenContactList.setVisibility(View.GONE);
            inviteMemberView.setFastScrollEnabled(false);
            inviteMemberView.setFastScrollAlwaysVisible(false);
            Map<String, ContactInfo> phoneNumberMap = new HashMap<>();
            List<ContactInfo> targetCopy = new ArrayList<>();
            targetCopy.addAll(getContactsById(conferenceContactInfo.getContactId()));
            candidateContacts.clear();
            /*
            * 如果id在列表中没有找到, 就构造一个新的
            * */
            if (targetCopy.size() == 0) {
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setId(conferenceContactInfo.getContactId());
                contactInfo.setDisplayName(conferenceContactInfo.getDisplayName());
                contactInfo.setExtension("");
                contactInfo.setName("未知用户");
                List<ContactInfo.PhoneNumberInfo> phoneNumberInfoList = new ArrayList<>();
                ContactInfo.PhoneNumberInfo phoneNumberInfo = new ContactInfo.PhoneNumberInfo();
                phoneNumberInfo.setId(conferenceContactInfo.getPhoneNumber());
                phoneNumberInfo.setNumber(conferenceContactInfo.getPhoneNumber());
                phoneNumberInfo.setType(PhoneNumType.OTHER.toString());
                phoneNumberInfoList.add(phoneNumberInfo);
                contactInfo.setPhoneNumbers(phoneNumberInfoList);
                candidateContacts.add(contactInfo);
                phoneNumberMap.put(conferenceContactInfo.getPhoneNumber(), contactInfo);
            } else {
                for (ContactInfo contactInfo : targetCopy) {
                    try {
                        // Deep copies are edited, so adding the member's number never changes the
                        // shared contact in allContacts. A copy that fails is only logged and
                        // skipped.
                        ContactInfo tmpCopy = Utility.deepCopy(contactInfo);
                        if (!containsPhoneNumber(tmpCopy, conferenceContactInfo.getPhoneNumber())) {
                            ContactInfo.PhoneNumberInfo phoneNumberInfo = createPhoneNumberInfo(conferenceContactInfo.getPhoneNumber());
                            tmpCopy.getPhoneNumbers().add(phoneNumberInfo);
                        }
                        // Every copy is stored under the same number key, so with several matching
                        // contacts the selection map ends up holding the last copy.
                        phoneNumberMap.put(conferenceContactInfo.getPhoneNumber(), tmpCopy);
                        candidateContacts.add(tmpCopy);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only a member of type 3 keeps the search field, turned into a numeric entry with an
            // add icon and a 60 px start margin so a new number can be typed; for any other type
            // the field is hidden.
            if (conferenceContactInfo.getType() != 3) {
                searchEditText.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchEditText.getLayoutParams();
                params.setMarginStart(60);
                searchEditText.setLayoutParams(params);
                searchEditText.setPadding(5, 0, 0, 0);
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_24, 0, 0, 0);
                searchEditText.setHint(getResources().getString(R.string.add_new_phone_number));
                searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            inviteMemberView.setPhoneNums(phoneNumberMap);
        }
        // Sorting relies on ContactInfo's own natural ordering.
        Collections.sort(candidateContacts);

        // Runs the first filter pass with whatever text the field already holds, usually empty,
        // which shows all candidates.
        String filterKey = searchEditText.getText().toString();

        applyFilter(filterKey);
    }

    /**
     * Builds a number entry whose id is the number itself and whose type is OTHER, the same shape
     * used for numbers typed by the user.
     */
    private ContactInfo.PhoneNumberInfo createPhoneNumberInfo(String phoneNumber) {
        ContactInfo.PhoneNumberInfo phoneNumberInfo = new ContactInfo.PhoneNumberInfo();
        phoneNumberInfo.setId(phoneNumber);//使用电话号码作为id
        phoneNumberInfo.setNumber(phoneNumber);
        phoneNumberInfo.setType(PhoneNumType.OTHER.toString());
        return phoneNumberInfo;
    }

    /**
     * Nothing happens when no view has focus, because there is no window token to hide the
     * keyboard from.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_conference_activity_pre_invite);

        setTitleRes(R.string.audio_conference_invite_members);
        Intent intent = getIntent();
        // Both extras may be absent; a missing conferenceContactInfo means invite mode.
        hadContactPhoneList = intent.getStringArrayListExtra("hadContactPhoneList");
        conferenceContactInfo = (ConferenceContactInfo)intent.getSerializableExtra("conferenceContactInfo");

        inviteMemberView = findViewById(R.id.tobe_before_invited_contacts);
        inviteMemberView.setGroupIndicator(null);
        // Touching the list hides the soft keyboard; the handler returns false so the list still
        // scrolls and handles taps.
        inviteMemberView.setOnTouchListener((v, motionEvent) -> onTouchHideKeyboard(v, motionEvent));


        inviteMemberView.setOnChooseListClickListener(chooseListListener);

        inviteMemberView.setOnGroupExpandedListener(groupExpandListener);

        // onGroupClick always returns false, which leaves group expand and collapse to the list's
        // default handling.
        inviteMemberView.setOnGroupClickListener((parent, v, pos, id) -> onGroupClick(parent, v, pos, id));

        searchEditText = findViewById(R.id.editText_search_choose);
        searchEditText.addTextChangedListener(searchTextWatcher);

        chosenContactList = findViewById(R.id.chosen_contact_list);
        // The strip's adapter starts with no contacts; syncChosenFromGrid fills it on the first
        // selection change.
        chosenContactAdapter  = new HorizontalContactAdapter(this);
        chosenContactList.setAdapter(chosenContactAdapter);
        chosenContactList.setOnItemClickListener(chosenItemClickListener);

        new LoadErrorDialog();
        loadContacts();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.audio_conference_menu_invite_member_activity, menu);

        nextMenuItem = menu.findItem(R.id.action_invite_member_next);

        // The view receives the menu item so it can show or hide the next action itself as the
        // selection changes.
        inviteMemberView.setNextButton(nextMenuItem);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        // Only the next action submits; every item, including this one, still goes to the base
        // class afterwards.
        if (id == R.id.action_invite_member_next) {
            submitInvite(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Looks for phoneNum among contacts already in the conference. On a hit it returns a new
     * contact with that contact's id and names but only the matching number, and caches it under
     * phoneNum. On a miss it returns a new unknown-user contact whose id and only number are
     * phoneNum.
     */
    private ContactInfo findOrCreateContact(String phoneNum) {
        ContactInfo contactInfo = null;

        boolean hit = false;
        for (ContactInfo info : phoneToContact.values()) {
            for (ContactInfo.PhoneNumberInfo phoneNumberInfo : info.getPhoneNumbers()) {

                if (phoneNum.equals(phoneNumberInfo.getNumber())) {

                    // A fresh contact holding a single number keeps the other numbers of the found
                    // contact out of the result.
                    contactInfo = new ContactInfo();
                    contactInfo.setId(info.getId());
                    contactInfo.setName(info.getName());
                    contactInfo.setDisplayName(info.getDisplayName());
                    contactInfo.setExtension(info.getExtension());

                    List<ContactInfo.PhoneNumberInfo> phoneNumbers = new ArrayList<>();
                    phoneNumbers.add(phoneNumberInfo);
                    contactInfo.setPhoneNumbers(phoneNumbers);

                    hit = true;
                    break;
                }

            }
            if (hit) {
                break;
            }
        }

        if (!hit) {
            contactInfo = new ContactInfo();
            contactInfo.setId(phoneNum);
            contactInfo.setDisplayName(getString(R.string.intercom_unknown_user));
            contactInfo.setExtension("");
            contactInfo.setName(getString(R.string.intercom_unknown_user));
            // Marking the created contact as local makes submitInvite give it type 3 instead of 2.
            contactInfo.isLocalContact = true;
            List<ContactInfo.PhoneNumberInfo> phoneNumbers = new ArrayList<>();
            ContactInfo.PhoneNumberInfo phoneNumberInfo = new ContactInfo.PhoneNumberInfo();
            phoneNumberInfo.setId(phoneNum);
            phoneNumberInfo.setNumber(phoneNum);
            phoneNumberInfo.setType(PhoneNumType.OTHER.toString());
            phoneNumbers.add(phoneNumberInfo);
            contactInfo.setPhoneNumbers(phoneNumbers);
        } else {
            phoneToContact.put(phoneNum, contactInfo);
        }
        return contactInfo;
    }

    private static boolean onGroupClick(ExpandableListView parent, final View v, int groupPosition, long id) {
        return false;
    }


    private boolean onTouchHideKeyboard(View view, MotionEvent motionEvent) {
        hideKeyboard();
        return false;
    }

    /**
     * Filtering runs on a new thread for each call. The result is dropped if a later call has
     * raised requestSeq, both before posting to the UI thread and again on it, because another
     * keystroke may arrive in between. Example: typing "13" starts requests 1 and 2; if request 1
     * finishes last, both checks fail for it and only request 2's list is shown.
     */
    private void applyFilter(String keyword) {

        ++requestSeq;
        final int seq = requestSeq;

        new Thread(new Runnable() {
            @Override
            public void run() {
            final List<ContactInfo> result;
            if(!TextUtils.isEmpty(keyword)) {
                // An empty keyword shows the full candidate list itself rather than a copy.
                result = filterContacts(keyword, candidateContacts);
            } else {
                result = candidateContacts;
            }
            if (seq == requestSeq) {
                AudioConferencePreInviteMemberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq == requestSeq) {
                            /*
                            数字搜索或编辑已有成员时, 展开分组不再折叠其他分组
                             */
                            if (CommonUtils.isNumeric(keyword)) {
                                inviteMemberView.setOnGroupExpandedListener(null);
                            } else {
                                if (conferenceContactInfo != null) {
                                    inviteMemberView.setOnGroupExpandedListener(null);
                                } else {
                                    inviteMemberView.setOnGroupExpandedListener(groupExpandListener);
                                }
                            }

                            filteredContacts = result;
                            inviteMemberView.setData(filteredContacts);

                        }
                    }
                });

            }
            }
        }).start();

    }

    /**
     * Numeric keywords match contacts by number prefix. Other keywords match by name, display
     * name, pinyin initials, or full toneless pinyin prefix. The flag create decides whether a
     * contact is made for the keyword itself, and edit mode replaces the whole result at the end.
     */
    private List<ContactInfo> filterContacts(String keyword, List<ContactInfo> target) {
        List<ContactInfo> result = new ArrayList<>();
        boolean create = true;
        for (ContactInfo contactInfo : target) {
            try {
                // Numeric test: a keyword that parses as a long takes the number branch, while one
                // with a plus sign, spaces or more digits than a long can hold throws and falls
                // into the name branch.
                Long.parseLong(keyword);
                for (ContactInfo.PhoneNumberInfo phoneNumberInfo : contactInfo.getPhoneNumbers()) {
                    // A contact is added once per matching number, so two numbers starting with
                    // "138" add it twice for keyword "138".
                    if (phoneNumberInfo.number.startsWith(keyword)) {
                        result.add(contactInfo);
                    }
                    // Only an exact number match stops creation; for "1380" with no contact
                    // holding exactly "1380", a contact for "1380" is put first in the result.
                    if (create) {
                        if (phoneNumberInfo.number.equals(keyword)) {
                            create = false;
                        }
                    }
                }
            } catch (Exception e) {

                if (contactInfo.getName().contains(keyword) || contactInfo.getDisplayName().contains(keyword)) {
                    result.add(contactInfo);
                    create = false;
                    continue;
                }

                // Matches pinyin initials case-insensitively, so keyword "zs" finds a name whose
                // initials are "ZS".
                boolean hazPinyin = PinyinHelper.getShortPinyin(contactInfo.getName()).toUpperCase().contains(keyword.toUpperCase());
                if (hazPinyin) {
                    result.add(contactInfo);
                    create = false;
                    continue;
                }
                hazPinyin = PinyinHelper.getShortPinyin(contactInfo.getDisplayName()).toUpperCase().contains(keyword.toUpperCase());
                if (hazPinyin) {
                    result.add(contactInfo);
                    create = false;
                    continue;
                }

                // Full pinyin without tones and without separators must start with the keyword,
                // for example "zhang" matching a name spelled "zhangsan".
                hazPinyin = PinyinHelper.convertToPinyinString(contactInfo.getName(), "", PinyinFormat.WITHOUT_TONE).toUpperCase().startsWith(keyword.toUpperCase());

                if (hazPinyin) {
                    result.add(contactInfo);
                    create = false;
                    continue;
                }


                hazPinyin = PinyinHelper.convertToPinyinString(contactInfo.getDisplayName(), "", PinyinFormat.WITHOUT_TONE).toUpperCase().startsWith(keyword.toUpperCase());

                if (hazPinyin) {
                    result.add(contactInfo);
                }
                // Any contact checked in the name branch turns creation off, matched or not, so a
                // non-numeric keyword creates a contact only when target is empty.
                create = false;

            }

        }
        if (create) {
            result.add(0, findOrCreateContact(keyword));
        }

        // In edit mode the filtered result is thrown away and rebuilt from deep copies of all
        // candidates, with the typed text appended as a new number to the copy whose id is the
        // edited member's.
        if (conferenceContactInfo != null) {
            result.clear();
            /* 根据用户输入的号码 ，构造一个号码结构
             * */
            ContactInfo.PhoneNumberInfo categoryPhone = createPhoneNumberInfo(keyword);
            for (ContactInfo contact : target) {
                try {
                    ContactInfo tmpCopy = Utility.deepCopy(contact);
                    if (tmpCopy.getId().equals(conferenceContactInfo.getContactId())) {
                        if (!containsPhoneNumber(tmpCopy, categoryPhone.getNumber())) {
                            tmpCopy.getPhoneNumbers().add(categoryPhone);
                        }
                    }
                    result.add(tmpCopy);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Disabling the item first blocks repeat taps; every early return enables it again.
     */
    private void submitInvite(MenuItem item) {
        item.setEnabled(false);

        Map<String, ContactInfo> phoneNumberAndContactMap = inviteMemberView.getPhoneNum();

        // A selection of more than 254 numbers is refused with a toast.
        if (phoneNumberAndContactMap.size() > 254) {
            ToastUtils.showShort("超过单次最大邀请人数！");
            item.setEnabled(true);
            return;
        }

        /* 判断电话号码是否已在当前会议中, 如果存在就移除并提示
        * */

        for (String phoneNumber : phoneToContact.keySet()) {
            // Removes only the first already-present number found, refreshes the list, shows a
            // toast and stops, so the user sees the change and must tap next again.
            if (phoneNumberAndContactMap.containsKey(phoneNumber)) {
                ContactInfo info = phoneNumberAndContactMap.remove(phoneNumber);
                inviteMemberView.notifyDataSetChange();
                ToastUtils.showShort(R.string.phone_had_in_conference);
                item.setEnabled(true);
                return;
            }
        }

        // Invite mode turns each selected number into a new ConferenceContactInfo that copies all
        // of the contact's numbers, and records the selected one's id as the phone number id.
        if (conferenceContactInfo == null) {
            ArrayList<ConferenceContactInfo> newInvitedContacts = new ArrayList<>();
            for (String phoneNumber: phoneNumberAndContactMap.keySet()) {
                ConferenceContactInfo conferenceContactInfo = new ConferenceContactInfo();

                ContactInfo contactInfo = phoneNumberAndContactMap.get(phoneNumber);
                assert contactInfo != null;
                conferenceContactInfo.setContactId(contactInfo.getId());
                conferenceContactInfo.setPhoneNumber(phoneNumber);
                List<ContactInfo.PhoneNumberInfo> newPhoneNumbers = new ArrayList<>();
                List<ContactInfo.PhoneNumberInfo> oldPhoneNumbers = contactInfo.getPhoneNumbers();
                for (ContactInfo.PhoneNumberInfo oldPhoneNumber: oldPhoneNumbers) {
                    ContactInfo.PhoneNumberInfo newPhoneNumber = new ContactInfo.PhoneNumberInfo();

                    // A missing number id falls back to the number itself and a missing type falls
                    // back to OTHER, so every copied entry has both fields.
                    String id = oldPhoneNumber.getId();
                    if (id == null) {
                        id = oldPhoneNumber.getNumber();
                    }
                    newPhoneNumber.setId(id);
                    newPhoneNumber.setNumber(oldPhoneNumber.getNumber());
                    String type = oldPhoneNumber.getType();
                    if (type == null) {
                        type = PhoneNumType.OTHER.toString();
                    }
                    newPhoneNumber.setType(type);
                    if (oldPhoneNumber.getNumber().equals(phoneNumber)) {
                        conferenceContactInfo.setPhoneNumberId(newPhoneNumber.getId());
                    }
                    newPhoneNumbers.add(newPhoneNumber);
                }
                conferenceContactInfo.setDisplayName(contactInfo.getDisplayName());
                conferenceContactInfo.setPhoneNumbers(newPhoneNumbers);
                // Contacts flagged isLocalContact get type 3, all others type 2.
                int type = 2;
                if (contactInfo.isLocalContact) {
                    type = 3;
                }
                conferenceContactInfo.setType(type);

                newInvitedContacts.add(conferenceContactInfo);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putSerializable("newInvitedContacts", newInvitedContacts);
            intent.putExtras(bundle);
            // The caller receives the list under "newInvitedContacts" with result code 100.
            setResult(100, intent);
        } else {
            // Edit mode writes the selected number and its id back into the member being edited;
            // if several numbers are selected, the last one iterated wins.
            for (String phoneNumber: phoneNumberAndContactMap.keySet()) {
                conferenceContactInfo.setPhoneNumber(phoneNumber);
                ContactInfo contactInfo = phoneNumberAndContactMap.get(phoneNumber);
                assert contactInfo != null;
                for (ContactInfo.PhoneNumberInfo phoneNumberInfo: contactInfo.getPhoneNumbers()) {
                    if (phoneNumberInfo.getNumber().equals(phoneNumber)) {
                        String id = phoneNumberInfo.getId();
                        if (id == null) {
                            id = phoneNumberInfo.getNumber();
                        }
                        conferenceContactInfo.setPhoneNumberId(id);
                    }
                }
            }

            // A member shown as the fixed unknown-user name keeps only the newly chosen number,
            // with type OTHER.
            if (conferenceContactInfo.getDisplayName().equals("未知用户")) {
                List<ContactInfo.PhoneNumberInfo> phoneNumberInfoList = new ArrayList<>();
                ContactInfo.PhoneNumberInfo phoneNumberInfo = new ContactInfo.PhoneNumberInfo();
                phoneNumberInfo.setId(conferenceContactInfo.getPhoneNumberId());
                phoneNumberInfo.setNumber(conferenceContactInfo.getPhoneNumber());
                phoneNumberInfo.setType(PhoneNumType.OTHER.toString());
                phoneNumberInfoList.add(phoneNumberInfo);
                conferenceContactInfo.setPhoneNumbers(phoneNumberInfoList);
            }

            Intent intent = new Intent();
            // The caller receives the edited member under "updateInvitedContacts" with result code
            // 200.
            intent.putExtra("updateInvitedContacts", conferenceContactInfo);
            setResult(200, intent);
        }
        finish();
    }

    /**
     * Compares each stored number with initPhoneNumber by exact string equality and returns true
     * on the first match.
     */
    private boolean containsPhoneNumber(ContactInfo tmpCopy, String initPhoneNumber) {
        for (ContactInfo.PhoneNumberInfo phoneNumberInfo : tmpCopy.getPhoneNumbers()) {
            if (phoneNumberInfo.getNumber().equals(initPhoneNumber)) {
                return true;
            }
        }
        return false;
    }
}
