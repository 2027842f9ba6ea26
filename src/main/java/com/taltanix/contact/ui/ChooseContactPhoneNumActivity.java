/*
 * Lets the user pick phone numbers of contacts, at most one per contact. The numbers already chosen
 * come in as CHOSEN_CONTACT_PHONE_NUMBERS (phone items, id = number) and are shown checked; the
 * confirm menu item returns the chosen numbers the same way with RESULT_OK.
 */
package com.taltanix.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.contact.ui.widget.ChoosePhoneNumMemberView;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChooseContactPhoneNumActivity extends BaseToolbarActivity {
    private static final int MENU_CONFIRM = Menu.FIRST;
    private ChoosePhoneNumMemberView memberView;
    private final Map<String, ContactInfo> phoneNums = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity_choose_phone_num);
        setTitleRes(R.string.contact_choose_phone_number);
        memberView = findViewById(R.id.choose_phone_num_list);

        List<ContactInfo> contacts = new ArrayList<>();
        for (ContactInfo contact : Api.getApiContacts().getAppContact()) {
            if (contact.getPhoneNumbers() != null && !contact.getPhoneNumbers().isEmpty()) {
                contacts.add(contact);
            }
        }
        ArrayList<GroupOrContaceInfo> chosen = getIntent().getParcelableArrayListExtra("CHOSEN_CONTACT_PHONE_NUMBERS");
        if (chosen != null) {
            for (GroupOrContaceInfo item : chosen) {
                ContactInfo contact = Api.getApiContacts().getContactByPhone(item.id);
                if (contact != null) {
                    phoneNums.put(item.id, contact);
                }
            }
        }
        memberView.setPhoneNums(phoneNums);
        memberView.setOnChooseListClickListener(position -> {
        });
        memberView.setData(contacts);
        memberView.setFastScrollEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem confirm = menu.add(Menu.NONE, MENU_CONFIRM, Menu.NONE, getString(R.string.contact_sure));
        confirm.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        memberView.setNextButton(confirm);
        memberView.setNextButtonVisiable();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CONFIRM) {
            ArrayList<GroupOrContaceInfo> result = new ArrayList<>();
            for (Map.Entry<String, ContactInfo> entry : phoneNums.entrySet()) {
                GroupOrContaceInfo info = new GroupOrContaceInfo();
                info.id = entry.getKey();
                info.name = entry.getValue().getDisplayName();
                info.phone = entry.getKey();
                info.deviceType = GroupOrContaceInfo.TYPE_PHONE;
                result.add(info);
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("CHOSEN_CONTACT_PHONE_NUMBERS", result);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
