package com.taltanix.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.taltanix.mpublic.router.Router;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/**
 * Organization tree and contact detail: the SDK's contacts page (signed in, the address book loaded from the
 * SDK's server) opens the organization tree; departments unfold to their sub-departments and people, a person
 * opens his card with his phone numbers, and from there a chat with him. The tree's menu starts a group chat with
 * people ticked in the tree.
 */
public class OrganizationTest extends ContactsTest {

    @Test
    public void organizationTreeUnfoldsToAPersonsCard() throws Exception {
        signIn("zhangsan");
        Router.startFragmentContentActivity("联系人", "com.taltanix.contact.ui.fragment.ContactFragment", null, false);
        Activity contacts = go(null);
        waitText("李四");
        printScreen("contacts");

        tapRow("组织架构");
        Activity tree = go(contacts);
        assertEquals("OrganizationActivity", tree.getClass().getSimpleName());
        assertEquals("搜索联系人", ((android.widget.TextView) id("etSearchCondition")).getHint().toString());
        waitText("市应急管理局");
        assertNotNull("the department's arrow", arrowOf("市应急管理局").getDrawable());
        assertNull(text("指挥中心"));
        tapRow("市应急管理局");
        assertNotNull(text("综合办公室"));
        tapRow("综合办公室");
        assertNotNull(text("赵六"));
        assertNull("a member of a folded department", text("孙七"));
        tapRow("后勤组");
        assertNotNull(text("孙七"));
        tapRow("综合办公室");
        assertNull(text("赵六"));
        tapRow("指挥中心");
        printScreen("organization");
        screenshot("contact-organization");
        assertNotNull(text("张三"));
        tapRow("王五");
        Activity card = go(tree);
        assertEquals("ContactDetailActivity", card.getClass().getSimpleName());
        printScreen("contact detail");
        screenshot("contact-detail");
        assertNotNull(text("王五"));
        assertNotNull(text("13800000004"));
        tap(text("发消息"));
        Activity chat = go(card);
        assertEquals("ChatActivity", chat.getClass().getSimpleName());
        assertEquals("u1003", chat.getIntent().getStringExtra("contactId"));
    }

    /** The server makes the group of the people ticked, its chat opens. */
    @Test
    public void aGroupChatStartsWithPeopleTickedInTheTree() {
        signIn("zhangsan");
        Router.startFragmentContentActivity("联系人", "com.taltanix.contact.ui.fragment.ContactFragment", null, false);
        Activity contacts = go(null);
        waitText("组织架构");
        tapRow("组织架构");
        Activity tree = go(contacts);
        tap(text("创建群组"));
        Activity select = go(tree);
        assertEquals("SelectOrganizationContactActivity", select.getClass().getSimpleName());
        assertEquals("搜索联系人", ((android.widget.TextView) id("etSearchCondition")).getHint().toString());
        waitText("市应急管理局");
        Drawable folded = arrowOf("市应急管理局").getDrawable();
        assertNotNull("the department's arrow", folded);
        int foldedColour = ((GradientDrawable) folded.getCurrent()).getColor().getDefaultColor();
        arrow("市应急管理局");
        assertNotEquals("the unfolded department's arrow", foldedColour, ((GradientDrawable) arrowOf("市应急管理局").getDrawable().getCurrent()).getColor().getDefaultColor());
        arrow("指挥中心");
        assertNull("the user himself", text("张三"));
        tick("王五");
        arrow("指挥中心");
        arrow("综合办公室");
        tick("赵六");
        tap(text("确定"));
        back();
        Activity chat = go(tree);
        assertEquals("ChatActivity", chat.getClass().getSimpleName());
        Map<String, Object> made = Store.find("sdk.groups", "id", chat.getIntent().getStringExtra("contactId"));
        assertEquals(List.of("u1001", "u1003", "u1004"), made.get("contactIds"));
    }

    /** Taps the arrow of a department's row: it unfolds, or folds again. */
    private static void arrow(String department) {
        tap(arrowOf(department));
    }

    private static ImageView arrowOf(String department) {
        return (ImageView) find((View) waitText(department).getParent(), v -> v instanceof ImageView);
    }

    /** Ticks the box of a row. */
    private static void tick(String name) {
        tap(find((View) waitText(name).getParent(), v -> v instanceof CheckBox));
    }
}
