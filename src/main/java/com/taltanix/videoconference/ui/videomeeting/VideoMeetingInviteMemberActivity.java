/*
 * Lets the user pick contacts to add to an existing video conference and sends them as
 * participants. onResume splits the app contact list against the number list from the intent:
 * matched contacts go into contactsByNumber, the rest into nonAppContacts, which feeds the
 * selectable list. Search text is filtered on a background thread and handed to the
 * InviteVideoConferenceMemberView, whose number-keyed map returned by getPhoneNum is the record of
 * what is chosen; the horizontal strip above the search box mirrors it. The next menu item checks
 * that map against contactsByNumber, calls inviteParticipants and returns the invited "id:number"
 * strings as the activity result.
 */
package com.taltanix.videoconference.ui.videomeeting;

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
import com.taltanix.mpublic.bean.ParticipantsDeviceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.data.MeetingApi;
import com.taltanix.videoconference.model.IndexListener;
import com.taltanix.videoconference.model.SelectionListener;
import com.taltanix.videoconference.ui.HorizontalContactAdapter;
import com.taltanix.videoconference.widget.InviteVideoConferenceMemberView;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoMeetingInviteMemberActivity extends BaseToolbarActivity {

    private static final Logger logger = LoggerFactory.getLogger(VideoMeetingInviteMemberActivity.class);
    private InviteVideoConferenceMemberView inviteMemberView;
    private HorizontalListView chosenContactList;
    private HorizontalContactAdapter chosenContactAdapter;
    private List<ContactInfo> chosenContacts;

    private EditText searchEditText;

    private LoadErrorDialog loadingDialog;

    /**
     * Numbers read from the intent; each onResume matches a copy of them, so every resume sees the
     * whole list.
     */
    private List<String> stateContactIds;
    private MenuItem nextMenuItem;
    private String conferenceNumber;
    /**
     * Contacts matched to none of the intent numbers; sorted in onResume and used as the source
     * list for every search.
     */
    private List<ContactInfo> nonAppContacts = new ArrayList<>();
    private List<ContactInfo> filteredContacts = new ArrayList<>();
    /**
     * Each applySearch call takes the next value; a search result is applied only while its value
     * is still the latest, so a slower, older search that finishes late is dropped.
     */
    private static int inviteSeq = 0;
    /**
     * Keyed by phone number; holds contacts matched in onResume, placeholder contacts for
     * unmatched intent numbers, and copies made by findOrCreateContact. inviteMembers refuses any
     * chosen number that is a key here.
     */
    private Map<String, ContactInfo> contactsByNumber = new ConcurrentHashMap<>();

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String filterStr = searchEditText.getText().toString();
            // Every change, including the clear done in refreshChosenList, starts a new background
            // search.
            applySearch(filterStr);
        }
    };

    private AdapterView.OnItemClickListener chosenItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter was given chosenContacts itself, so the tapped position is also the
            // index in this list.
            ContactInfo chooseInfo = chosenContacts.remove(position);
            Map<String, ContactInfo> phoneMap = inviteMemberView.getPhoneNum();
            // The chosen map is keyed by number, so only the first of this contact's numbers found
            // as a key is removed; other numbers of the same contact stay chosen.
            for (PhoneNumberInfo phoneNum : chooseInfo.getPhoneNumbers()) {
                if (phoneMap.containsKey(phoneNum.number)) {
                    phoneMap.remove(phoneNum.number);
                    break;
                }
            }

            chosenContactAdapter.notifyDataSetChanged();
            updateChosenListWidth();
            // notify next button view to change
            inviteMemberView.setNextButtonVisiable();

            // Re-running the current search pushes fresh data into the list view after the
            // selection changed.
            String filterStr = searchEditText.getText().toString();
            applySearch(filterStr);
        }
    };

    SelectionListener groupExpandListener = new SelectionListener() {
        @Override
        public void onSelected(int position) {
            // Keeps only the group at position open by collapsing every other expanded group.
            initToolbar(position);
        }
    };

    private void refreshChosenList() {
        // The chips are rebuilt from the map's values, so their order follows the map's iteration
        // order rather than the order of selection.
        Map<String, ContactInfo> chosenMap = inviteMemberView.getPhoneNum();
        chosenContacts = new ArrayList<ContactInfo>(chosenMap.values());
        chosenContactAdapter.setContacts(chosenContacts);
        chosenContactAdapter.notifyDataSetChanged();
        updateChosenListWidth();
        // Clearing the text fires the watcher, which searches with an empty keyword and shows all
        // of nonAppContacts again.
        searchEditText.setText("");
    }

    /**
     * Sizes the chip strip: width is one chip's width times the count, capped at five, e.g. 3
     * chips of 120 px give 360 px and 7 chips give 600 px with the rest scrolled. With no chips
     * the strip collapses to width 0 and the search icon comes back.
     */
    private void updateChosenListWidth() {
        chosenContactList.setSelection(chosenContactAdapter.getCount() - 1);
        if (chosenContactAdapter.getCount() == 0) {
            chosenContactList.getLayoutParams().width = 0;
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
            return;
        }
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Only the first chip is measured; every chip is treated as having its width.
        View view = chosenContactAdapter.getView(0, null, chosenContactList);
        // Both arguments are 0, which is MeasureSpec.UNSPECIFIED, so the chip reports its natural
        // size.
        view.measure(0, 0);
        if (chosenContactAdapter.getCount() < 5) {
            int contactWidth = view.getMeasuredWidth() * chosenContactAdapter.getCount();
            chosenContactList.getLayoutParams().width = contactWidth;

        } else {
            chosenContactList.getLayoutParams().width = view.getMeasuredWidth() * 5;
        }
    }

    private IndexListener chooseListClickListener = new IndexListener() {
        @Override
        public void onIndexChanged(int idx) {
            refreshChosenList();
        }
    };

    // to close the other group
    private boolean initToolbar(int groupPos) {
        int groupCount = inviteMemberView.getExpandableListAdapter().getGroupCount();
        // Stays true when no other group is open; becomes false if any collapseGroup call returns
        // false.
        boolean collapsed = true;
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPos && inviteMemberView.isGroupExpanded(i)) {
                collapsed &= inviteMemberView.collapseGroup(i);
            }
        }
        return collapsed;
    }

    /**
     * Searches the stored contacts for one with a number equal to phoneNumber; on a match it
     * builds a copy carrying only that number and stores it under phoneNumber. Without a match it
     * returns a new placeholder carrying phoneNumber, which is not stored.
     */
    private ContactInfo findOrCreateContact(String phoneNumber) {
        boolean found = false;
        ContactInfo contact = null;
        for (ContactInfo contactInfo : contactsByNumber.values()) {
            for (PhoneNumberInfo phoneIn : contactInfo.getPhoneNumbers()) {
                if (!phoneNumber.equals(phoneIn.getNumber())) {
                    continue;
                }
                contact = new ContactInfo();
                contact.setId(contactInfo.getId());
                contact.setName(contactInfo.getName());
                contact.setDisplayName(contactInfo.getDisplayName());
                contact.setExtension(contactInfo.getExtension());
                List<PhoneNumberInfo> tempList = new ArrayList<>();
                tempList.add(phoneIn);
                contact.setPhoneNumbers(tempList);
                found = true;
                break;
            }
            if (found) {
                break;
            }
        }
        if (!found) {
            contact = new ContactInfo();
            contact.setId("666");
            contact.setDisplayName("未知用户");
            contact.setExtension("");
            contact.setName("未知用户");
            List<PhoneNumberInfo> tempList = new ArrayList<>();
            PhoneNumberInfo phoneIn = new PhoneNumberInfo();
            phoneIn.setId(phoneNumber);
            phoneIn.setNumber(phoneNumber);
            phoneIn.setType(PhoneNumType.OTHER.toString());
            tempList.add(phoneIn);
            contact.setPhoneNumbers(tempList);
        } else {
            // Stores the one-number copy, replacing any existing entry under that key.
            contactsByNumber.put(phoneNumber, contact);
        }
        return contact;
    }

    //隐藏键盘
    public void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_meeting_activity_conference_invite);
        setTitleRes(R.string.video_conference_invite_member);

        Intent intent = getIntent();
        conferenceNumber = intent.getStringExtra("conferenceNumber");
        stateContactIds = intent.getStringArrayListExtra("stateListContactIds");

        inviteMemberView = findViewById(R.id.tobe_invited_contacts);
        inviteMemberView.setGroupIndicator(null); // disable the arrow
        // Touching the list closes the keyboard; returning false lets the list still handle the
        // touch.
        inviteMemberView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        inviteMemberView.setOnChooseListClickListener(chooseListClickListener);
        inviteMemberView.setOnGroupExpandedListener(groupExpandListener);
        inviteMemberView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the default expand and collapse behaviour.
                return false;
            }
        });


        searchEditText = findViewById(R.id.editText_search_choose);
        searchEditText.addTextChangedListener(searchWatcher);

        chosenContactList = findViewById(R.id.choosen_contact_list);
        chosenContactAdapter = new HorizontalContactAdapter(this);
        chosenContactList.setAdapter(chosenContactAdapter);
        chosenContactList.setOnItemClickListener(chosenItemClickListener);

        // One dialog instance, shown later by inviteMembers while the invite request runs.
        loadingDialog = new LoadErrorDialog();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater()
                .inflate(R.menu.video_conference_menu_invite_member_activity, menu);
        nextMenuItem = menu.findItem(R.id.action_invite_member_next);
        // The menu exists only after onCreate, so the next item is handed to the view here for it
        // to show or hide as the selection changes.
        inviteMemberView.setNextButton(nextMenuItem);
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_invite_member_next) {
            inviteMembers(item);
        }
        // The selection always falls through to the base class as well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Rebuilds both contact sets on every resume from the current app contacts.
        List<ContactInfo> appContacts = Api.getApiContacts().getAppContact();
        nonAppContacts = new ArrayList<>();
        contactsByNumber.clear();
        List<String> unmatchedIds = new ArrayList<>(stateContactIds);
        if (appContacts != null && appContacts.size() > 0) {
            for (ContactInfo contact : appContacts) {
                boolean isNorNiuxin = false;
                for (PhoneNumberInfo phone : contact.getPhoneNumbers()) {
                    // remove returns true only when the number was in the list; at most one number
                    // per contact is matched, and the contact is stored under that number.
                    if (unmatchedIds.remove(phone.getNumber())) {
                        isNorNiuxin = true;
                        contactsByNumber.put(phone.getNumber(), contact);
                        break;
                    }
                }
                if (!isNorNiuxin) {
                    nonAppContacts.add(contact);
                }
            }
        }
        // Numbers left unmatched become placeholder contacts whose id, names and number are all the
        // number itself.
        for (String contactId : unmatchedIds) {
            ContactInfo contact = new ContactInfo();
            contact.setId(contactId);
            contact.setDisplayName(contactId);
            contact.setExtension("");
            contact.setName(contactId);
            List<PhoneNumberInfo> tempList = new ArrayList<>();
            PhoneNumberInfo phoneIn = new PhoneNumberInfo();
            phoneIn.setId(contactId);
            phoneIn.setNumber(contactId);
            phoneIn.setType(PhoneNumType.OTHER.toString());
            tempList.add(phoneIn);
            contact.setPhoneNumbers(tempList);
            contactsByNumber.put(contactId, contact);
        }
        inviteMemberView.setFastScrollEnabled(true);
        inviteMemberView.setFastScrollAlwaysVisible(true);
        // Relies on the natural ordering of ContactInfo.
        Collections.sort(nonAppContacts);
        String filterStr = searchEditText.getText().toString();
        applySearch(filterStr);
        super.onResume();
    }


    /**
     * More than 254 chosen numbers stops the invite with a toast; exactly 254 is allowed. The item
     * is re-enabled on each early return.
     */
    private void inviteMembers(MenuItem item) {
        Map<String, ContactInfo> chosenMap = inviteMemberView.getPhoneNum();
        if (chosenMap.size() > 254) {
            UiUtils.showCenterToast("超过单次最大邀请人数！");
            item.setEnabled(true);
            return;
        }
        // The first chosen number that is a key of contactsByNumber is removed from the map
        // returned by getPhoneNum, the view is refreshed and the invite stops; only one such
        // number is handled per press.
        for (String contactId : contactsByNumber.keySet()) {
            if (chosenMap.containsKey(contactId)) {
                ContactInfo invitedContact = chosenMap.remove(contactId);
                inviteMemberView.notifyDataSetChange();
                Toast toast = Toast.makeText(VideoMeetingInviteMemberActivity.this,
                        invitedContact.getDisplayName() + "已在会议中，不能重复邀请！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                item.setEnabled(true);
                return;
            }
        }
        // The non-cancelable dialog stays up until the request callback dismisses it.
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading("正在邀请…");

        final List<ChooseContactsAndDevicesInfo> chooseList = new ArrayList<>();
        // One entry per chosen number, keyed by that number, so a contact chosen under two numbers
        // yields two entries.
        for (String contactId : chosenMap.keySet()) {
            ChooseContactsAndDevicesInfo info = new ChooseContactsAndDevicesInfo();
            ContactInfo contact = chosenMap.get(contactId);
            info.id = contact.getId();
            List<PhoneNumberInfo> phones = new ArrayList<>();
            PhoneNumberInfo phone = new PhoneNumberInfo();
            phone.setNumber(contactId);
            phones.add(phone);
            info.selectList = phones;
            info.phone = contactId;
            info.name = contact.getDisplayName();
            chooseList.add(info);
        }
        List<ParticipantsDeviceInfo> participants = new ArrayList<>();
        for (ChooseContactsAndDevicesInfo contact : chooseList) {
            ParticipantsDeviceInfo participantsDeviceInfo = new ParticipantsDeviceInfo();
            participantsDeviceInfo.setName(contact.name);
            // Every participant is sent with type 1 and its number as the uri.
            participantsDeviceInfo.setType(1);
            participantsDeviceInfo.setUri(contact.phone);
            participants.add(participantsDeviceInfo);
        }


        // Both outcomes finish the activity, so the screen closes after one attempt.
        MeetingApi.getInstance().inviteParticipants(new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {
                loadingDialog.dismissAllowingStateLoss();
                // Success needs a non-null result with status code 0. Each result string joins id
                // and number, e.g. id "12" and number "1380" give "12:1380".
                if (resultInfo != null && resultInfo.status.code == 0) {
                    UiUtils.showCenterToast("邀请成功");
                    ArrayList<String> contactIds = new ArrayList<>();
                    for (ChooseContactsAndDevicesInfo info : chooseList) {
                        contactIds.add(info.id + ":" + info.selectList.get(0).getNumber());
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("ids", contactIds);
                    setResult(RESULT_OK, intent);
                } else {
                    // A null result is reported as an unknown or network error; the detail goes
                    // only to the log, the user sees a generic toast, and since setResult is not
                    // called the caller gets RESULT_CANCELED.
                    String tips = resultInfo == null ? "unknown error, maybe network error" : resultInfo.status.desc;
                    tips = "stop conference fail:" + tips;
                    logger.error("会议邀请失败：" + tips);
                    UiUtils.showCenterToast("邀请失败");
                }
                finish();
            }
        }, conferenceNumber, participants);
    }

    /**
     * Filters on a new thread and checks the sequence number twice, once before posting and again
     * on the UI thread, since a newer search may start in between. Numeric text detaches the
     * group-expanded listener so expanding a group no longer collapses the others.
     */
    private void applySearch(final String keyword) {
        final int seq = ++inviteSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ContactInfo> results;
                if (!TextUtils.isEmpty(keyword)) {
                    results = filterContacts(keyword, nonAppContacts);
                } else {
                    // An empty keyword uses nonAppContacts itself, not a copy.
                    results = nonAppContacts;
                }
                if (seq != inviteSeq) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != inviteSeq) {
                            return;
                        }
                        if (CommonUtils.isNumeric(keyword)) {
                            inviteMemberView.setOnGroupExpandedListener(null);
                        } else {
                            inviteMemberView.setOnGroupExpandedListener(groupExpandListener);
                        }
                        filteredContacts = results;
                        inviteMemberView.setData(filteredContacts);
                    }
                });

            }
        }).start();
    }

    /**
     * Long.parseLong picks the mode: text that parses, such as "138" or "-5", matches number
     * prefixes, and anything else, including digits beyond long range, matches name, display name
     * or pinyin as a substring. Display name matching is case-sensitive; the rest ignore case.
     */
    private List<ContactInfo> filterContacts(String s, List<ContactInfo> contacts) {
        List<ContactInfo> filtered = new ArrayList<>();
        boolean contactNotExists = true;
        for (ContactInfo contact : contacts) {
            try {
                Long.parseLong(s);
                for (PhoneNumberInfo phone : contact.getPhoneNumbers()) {
                    // A contact is added once for each of its numbers that starts with s, so it
                    // can appear more than once.
                    if (phone.number.startsWith(s)) {
                        filtered.add(contact);
                    }
                    if (contactNotExists && phone.number.equals(s)) {
                        contactNotExists = false;
                    }
                }
            } catch (Exception e) {
                if (contact.getDisplayName().indexOf(s) >= 0
                        || contact.getAllPinyin().toUpperCase().indexOf(s.toUpperCase()) >= 0
                        || contact.getShortPinyin().toUpperCase().indexOf(s.toUpperCase()) >= 0
                        || contact.getName().toUpperCase().indexOf(s.toUpperCase()) >= 0) {
                    filtered.add(contact);
                }
                // Text in name mode never gets the extra front entry.
                contactNotExists = false;
            }
        }
        // Numeric text that equals no number exactly gets a front entry from findOrCreateContact.
        // When contacts is empty the loop never runs, so any keyword gets that entry.
        if (contactNotExists) {
            filtered.add(0, findOrCreateContact(s));
        }
        return filtered;
    }
}
