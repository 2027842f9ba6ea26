package com.taltanix.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.taltanix.mpublic.router.Router;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/**
 * Local contacts: where the SDK's server lets the app read the phone's address book, the contacts page opens the
 * people kept on the phone (a person's numbers in one row), finds them by number and opens a card marked local.
 */
public class LocalContactTest extends ContactsTest {

    @Test
    public void thePhonesContactsAreListedFoundAndOpened() throws Exception {
        Store.one("sdk.appConfiguration").put("useLocalContacts", "true");
        PhoneBook phone = PhoneBook.install();
        phone.add("刘一", "139 0000 0001", "010-8888-0001");
        phone.add("陈二", "13900000002");
        signIn("zhangsan");
        Router.startFragmentContentActivity("联系人", "com.taltanix.contact.ui.fragment.ContactFragment", null, false);
        Activity contacts = go(null);
        waitText("本地联系人");
        tapRow("本地联系人");
        Activity local = go(contacts);
        assertEquals("LocalContactActivity", local.getClass().getSimpleName());
        assertEquals("搜索联系人", ((android.widget.TextView) id("etSearchCondition")).getHint().toString());
        waitText("刘一");
        assertNotNull(text("13900000002  "));
        printScreen("local contacts");
        screenshot("contact-local");

        type("etSearchCondition", "8888");
        waitFor("only 刘一 found", () -> text("陈二") == null);
        tapRow("刘一");
        Activity card = go(local);
        assertEquals("ContactDetailActivity", card.getClass().getSimpleName());
        assertNotNull(text("13900000001"));
        assertNotNull(text("01088880001"));
        assertNotNull(id("contact_detail_local"));
        assertNotNull("the local mark's picture", ((android.widget.ImageView) id("contact_detail_local")).getDrawable());
        assertNull("no chat with a phone contact", id("fame_msg"));
    }

    @Test
    public void aLocalCardAsksToReadThePhonesContactsAndClosesWhenRefused() {
        Store.one("sdk.appConfiguration").put("useLocalContacts", "true");
        PhoneBook.install().add("刘一", "13900000001");
        signIn("zhangsan");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_CONTACTS);
        Router.startContactsDetailActivity("1", true);
        Activity card = go(null);
        answerPermissions(card, false); // denied: the screen explains why it asks, the user cancels
        tap(text("取消"));
        back();
        assertTrue("the card closes", card.isFinishing());
    }
}
