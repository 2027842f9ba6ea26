package com.taltanix.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.bean.contact.event.ChooseContactAndGroupEvent;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/**
 * The SDK's choosers, opened by a screen for its result: contacts, groups and phone numbers together; groups, with
 * those chosen before ticked; contacts of the whole address book with those already taken shown chosen; contacts of
 * a list the caller gives.
 */
public class ChooseTest extends ContactsTest {

    /** The contacts page of the signed-in SDK, the screen that opens the choosers. */
    private static Activity host() {
        signIn("zhangsan");
        Router.startFragmentContentActivity("联系人", "com.taltanix.contact.ui.fragment.ContactFragment", null, false);
        return go(null);
    }

    @Test
    public void aContactAGroupAndANumberAreChosenTogether() {
        Activity host = host();
        Router.startChooseContactAndGroupActivity(host, 7);
        Activity choose = go(host);
        waitText("李四");
        org.junit.Assert.assertNotNull("the entry row's arrow", ((android.widget.ImageView) find((android.view.View) text("选择群组").getParent(), v -> v.getId() == com.taltanix.sdk.R.id.im_right)).getDrawable());
        tap(text("多选"));
        touch("李四");
        touch("选择群组");
        Activity groups = go(choose);
        assertEquals("ChooseGroupActivity", groups.getClass().getSimpleName());
        waitText("值班群");
        tapRow("值班群");
        tap(text("确定(1)"));
        back();
        touch("选择电话号码");
        assertEquals("ChooseContactPhoneNumActivity", go(choose).getClass().getSimpleName());
        waitText("13800000004");
        touch("13800000004");
        tap(text("确定(1)"));
        back();
        tap(text("确定(3)"));
        ChooseContactAndGroupEvent result = (ChooseContactAndGroupEvent) shadowOf(choose).getResultIntent().getSerializableExtra("contactAndGroupResult");
        List<String> chosen = new ArrayList<>();
        for (GroupOrContaceInfo i : result.getGroupOrContaceInfos()) chosen.add(i.deviceType + ":" + i.id);
        assertEquals(List.of("0:u1002", "1:g1", "2:13800000004"), chosen);
    }

    @Test
    public void groupsAreChosenWithThoseChosenBefore() {
        Map<String, Object> other = Store.add("sdk.groups", Map.of("name", "抢险队", "contactIds", List.of("u1004", "u1001"), "status", 0, "ownerId", "u1004"));
        Activity host = host();
        Router.startChooseGroupActivityForEle(host, new ArrayList<>(List.of("g1")), 5);
        Activity choose = go(host);
        waitText("抢险队");
        tapRow("抢险队");
        tap(text("确定(2)"));
        assertEquals(List.of(other.get("id"), "g1"), shadowOf(choose).getResultIntent().getStringArrayListExtra("chosen_group_ids"));
    }

    @Test
    public void groupsChosenBeforeComeBackWhenConfirmedAsTheyAre() {
        Activity host = host();
        Router.startChooseGroupActivityForEle(host, new ArrayList<>(List.of("g1")), 5);
        Activity choose = go(host);
        waitText("值班群");
        tap(text("确定"));
        assertEquals(List.of("g1"), shadowOf(choose).getResultIntent().getStringArrayListExtra("chosen_group_ids"));
    }

    @Test
    public void contactsAreChosenFromTheAddressBook() {
        Activity host = host();
        Router.startChooseContactActivity(host, 8, new ArrayList<>(List.of("u1003")));
        Activity choose = go(host);
        waitText("孙七");
        tapRow("孙七");
        tap(text("确定(2)"));
        assertEquals(List.of("u1005", "u1003"), shadowOf(choose).getResultIntent().getSerializableExtra("data"));
    }

    @Test
    public void contactsAreChosenFromTheCallersList() {
        Activity host = host();
        ArrayList<ContactInfo> list = new ArrayList<>();
        for (String id : new String[] {"u1002", "u1004", "u1005"}) list.add(Api.getApiContacts().getContactById(id));
        host.startActivityForResult(Router.getChooseContactsInChoosenActivityIntent(host, new ArrayList<>(List.of("u1004")), list), 9);
        Activity choose = go(host);
        waitText("赵六");
        assertNull("not in the caller's list", text("王五"));
        tapRow("李四");
        tap(text("确定(2)"));
        assertEquals(List.of("u1002", "u1004"), shadowOf(choose).getResultIntent().getSerializableExtra("data"));
    }
}
