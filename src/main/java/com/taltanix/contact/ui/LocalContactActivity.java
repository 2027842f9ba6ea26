/*
 * Lists the device's local contacts with fast-scroll indexing, filters them by search text, and
 * opens contact details on tap. `loadLocalContacts` fills `localContacts`, which must exist before
 * `initViews` calls `showContacts(null)`. Typing queues a filter job on a single background
 * thread; each job reads the current search text, filters `localContacts`, and posts the result
 * back to the UI thread. Pull-down refresh reloads the contacts and reapplies the current filter.
 */
package com.taltanix.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.widget.indexable.PullToRefreshIndexListView;
import com.taltanix.contact.ui.adapter.ContactSectionAdapter2;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Description: 通讯录-本地联系人界面 **/
public class LocalContactActivity extends BaseToolbarActivity implements View.OnClickListener {

    private static final Logger logger = LoggerFactory.getLogger(LocalContactActivity.class);
    private PullToRefreshIndexListView listView;
    private ContactSectionAdapter2 contactAdapter;

    /**
     * Never left null after `loadLocalContacts`: it falls back to an empty list when the setting
     * forbids access or loading throws.
     */
    private List<ContactInfo> localContacts;
    /**
     * Reused buffer handed to the adapter; cleared and refilled on every `showContacts` call.
     */
    private List<ContactInfo> shownContacts = new ArrayList<>();
    private AutoCompleteTextView searchView;

    /**
     * A single thread runs filter jobs one at a time, in the order the text changes arrived.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PullToRefreshIndexListView.OnRefreshListener refreshListener = new PullToRefreshIndexListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            listView.setEnabled(false);
            // Passes `true` so the contacts API reloads rather than reusing earlier results, then
            // the current filter is applied to the new list.
            loadLocalContacts(true);
            String filter = searchView.getText().toString();
            if (TextUtils.isEmpty(filter)) {
                showContacts(null);
            } else {
                showContacts(filterContacts(filter, localContacts));
            }
            listView.onRefreshCompleteHeader();
            listView.setEnabled(true);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_contact);
        setTitleRes(R.string.local_contact);
        // Must come before `initViews`, whose `showContacts(null)` copies `localContacts`.
        loadLocalContacts(false);
        initViews();
    }

    @Override
    protected void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }


    /**
     * <p>初始化搜索框、列表</p>
     */
    public void initViews() {
        listView = findViewById(R.id.lv_local_contact);
        // 是否快速滚动
        listView.setFastScrollEnabled(true);
        // 是否一直显示快速滚动条
        listView.setFastScrollAlwaysVisible(true);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListenerHead(refreshListener);
        listView.setAdapter(contactAdapter);

        contactAdapter = new ContactSectionAdapter2(this, R.layout.contact_item_view);
        listView.setAdapter(contactAdapter);

        searchView = findViewById(R.id.etSearchCondition);
        searchView.addTextChangedListener(searchWatcher);

        showContacts(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) finish();
    }

    /**
     * 加载本地联系人
     *
     * @param doFresh 是否为SwipeRefresh操作
     */
    public void loadLocalContacts(boolean doFresh) {
        try {
            // Only the string "true" (any case) enables local contacts; any other value, including
            // a missing one, shows the disabled toast.
            if (Boolean.parseBoolean(SettingManager
                    .getInstance()
                    .getValue(SettingManager.SettingKey.IS_USE_LOCAL_ADDRESS))) {
                localContacts = Api.getApiContacts().getLocalContacts(this, doFresh);
            } else {
                logger.info("AS Forbid use localContact");
                ToastUtils.showShort("已禁用读取本地通讯录");
                localContacts = Collections.emptyList();
            }
        } catch (Exception e) {
            logger.error("try to get local contacts throw an exception", e);
            localContacts = Collections.emptyList();
        }
    }

    /**
     * <p>显示过滤后的通讯录联系人</p>
     *
     * @param contacts 过滤后的联系人，当为空时显示所有
     */
    private void showContacts(List<ContactInfo> contacts) {
        shownContacts.clear();
        // Null means no filter, so every loaded contact is shown; an empty non-null list shows
        // nothing.
        if (contacts == null) {
            shownContacts.addAll(localContacts);
        } else {
            shownContacts.addAll(contacts);
        }
        contactAdapter.sortAndLoad(shownContacts, null);
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * <p>过滤联系人</p>
     *
     * <p>支持按号码、拼音、英文名称、中文名称过滤</p>
     */
    public List<ContactInfo> filterContacts(String text, List<ContactInfo> contacts) {
        if (TextUtils.isEmpty(text)) {
            // Returns null rather than an empty list so that `showContacts` treats empty search
            // text as "show all".
            return null;
        }
        List<ContactInfo> results = new ArrayList<>();
        for (ContactInfo contact : contacts) {

            // All-digit text matches only phone number substrings; the `break` adds a contact once
            // even if several numbers match.
            if (CommonUtils.isNumeric(text)) {
                for (ContactInfo.PhoneNumberInfo phoneNumberInfo : contact.getPhoneNumbers()) {
                    if (phoneNumberInfo.number.contains(text)) {
                        results.add(contact);
                        break;
                    }
                }
            } else {
                // The display name match is case-sensitive; name, short pinyin and full pinyin are
                // compared upper-cased, so "zs" matches a short pinyin "ZS". The else-if chain
                // adds each contact at most once.
                if (contact.getDisplayName().contains(text)) {
                    results.add(contact);
                } else if (contact.getName().toUpperCase().contains(text.toUpperCase())) {
                    results.add(contact);
                } else if (contact.getShortPinyin().toUpperCase().contains(text.toUpperCase())) {
                    results.add(contact);
                } else if (contact.getAllPinyin().toUpperCase().contains(text.toUpperCase())) {
                    results.add(contact);
                }
            }
        }

        return results;
    }

    private int searchVersion = 0;
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchVersion++;
            // Reads the field when the change happens, on the UI thread, and trims it here,
            // unlike the refresh path.
            final String key = searchView.getText().toString().trim();
            Runnable job = new Runnable() {
                @Override
                public void run() {
                    final List<ContactInfo> result = filterContacts(key, localContacts);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showContacts(result);
                        }
                    });
                }
            };
            executor.execute(job);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(LocalContactActivity.this, ContactDetailActivity.class);
            // Subtracts one from the list position, so list position 1 opens the adapter's first
            // contact.
            ContactInfo contact = contactAdapter.getContactAt(position - 1);
            intent.putExtra("contactId", contact.id);
            intent.putExtra("LOCAL", contact.isLocalContact);
            startActivity(intent);
        }
    };

}
