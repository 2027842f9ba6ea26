package com.taltanix.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.taltanix.base.net.base.HttpManager;
import com.taltanix.mpublic.router.Router;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;
import stub.StubServer;

/**
 * The contacts page: pulled down, it loads the address book again from the SDK's server; it finds people by pinyin or
 * number; its network notice tests the server, and an answer that comes after the page has closed is dropped.
 */
public class AddressBookTest extends ContactsTest {

    private static void contactsPage() {
        signIn("zhangsan");
        Router.startFragmentContentActivity("联系人", "com.taltanix.contact.ui.fragment.ContactFragment", null, false);
        go(null);
        waitText("李四");
    }

    @Test
    public void pullingDownLoadsPeopleTheServerAdded() {
        contactsPage();
        Store.add("sdk.contacts", Map.of("id", "u1009", "name", "吴九", "displayName", "吴九", "extension", "{}",
                "organizationIds", List.of("o11"), "phoneNumbers", List.of(Map.of("id", "p9", "number", "13800000009", "type", "PRE-MobilePhone"))));
        assertNotNull(text("共6位联系人"));
        pullDown(id("lv_contact"));
        waitText("共7位联系人");
        type("etSearchCondition", "吴");
        waitText("吴九");
    }

    @Test
    public void peopleAreFoundByPinyinOrNumber() {
        contactsPage();
        assertEquals("搜索联系人", ((android.widget.TextView) id("etSearchCondition")).getHint().toString());
        type("etSearchCondition", "ls");
        waitFor("only 李四 found", () -> text("王五") == null && text("李四") != null);
        assertNull("no entry rows in the results", text("组织架构"));
        type("etSearchCondition", "13800000007");
        waitText("孙七");
        assertNull(text("李四"));
    }

    @Test
    public void theNetworkTestAnsweredAfterThePageClosedCrashesNothing() {
        contactsPage();
        HttpManager.getInstance().logout((response, info) -> { }); // the SDK's session ends: the page shows its notice
        settle();
        View notice = id("net_notify");
        reach(notice);
        notice.performClick(); // the server's version is asked, and the page closes before the answer
        current.finish();
        back();
        settle();
        assertTrue(StubServer.LOG.toString(), StubServer.LOG.contains("GET sdk.example:8089/nuas/api/v1/version -> 200"));
    }
}
