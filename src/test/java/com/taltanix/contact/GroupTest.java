package com.taltanix.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import com.taltanix.mpublic.router.Router;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import stub.Store;

/**
 * Groups: the contacts page opens the user's groups; a new group is made of chosen contacts; a group's page
 * shows its members, renames the group and invites another contact. The SDK's server keeps each change.
 */
public class GroupTest extends ContactsTest {

    @Test
    public void groupsAreListedCreatedRenamedAndJoinedByInvitedContacts() throws Exception {
        signIn("zhangsan");
        Router.startFragmentContentActivity("联系人", "com.taltanix.contact.ui.fragment.ContactFragment", null, false);
        Activity contacts = go(null);
        waitText("群组");
        tapRow("群组");
        Activity groups = go(contacts);
        assertEquals("GroupListActivity", groups.getClass().getSimpleName());
        waitText("值班群");
        printScreen("groups");

        // a new group of two chosen contacts
        tap(text("创建群组"));
        Activity choose = go(groups);
        waitText("李四");
        tapRow("李四");
        tapRow("孙七");
        printScreen("choose members");
        tap(text("确定(2)"));
        waitFor("the group made", () -> choose.isFinishing());
        Map<String, Object> made = Store.where("sdk.groups", g -> ((List<?>) g.get("contactIds")).contains("u1005")
                && ((List<?>) g.get("contactIds")).contains("u1002")).get(0);
        assertEquals(List.of("u1001", "u1002", "u1005"), made.get("contactIds"));
        back();
        waitText((String) made.get("name"));
        screenshot("contact-groups");

        // the group's page: members, rename, invite
        tapRow("值班群");
        Activity group = go(groups);
        assertEquals("GroupActivity", group.getClass().getSimpleName());
        waitText("王五");
        assertNotNull(text("赵六"));
        tap(text("更多"));
        tapRow("修改群名称");
        Activity rename = go(group);
        type("rename_view", "防汛值班群");
        tap(text("确定"));
        back();
        waitFor("renamed", () -> "防汛值班群".equals(Store.find("sdk.groups", "id", "g1").get("name")));
        waitText("防汛值班群(3)");

        tap(text("邀请成员"));
        Activity invite = go(group);
        waitText("孙七");
        tapRow("孙七");
        tap(text("确定(1)"));
        waitFor("invited", () -> invite.isFinishing());
        assertEquals(List.of("u1001", "u1003", "u1004", "u1005"), Store.find("sdk.groups", "id", "g1").get("contactIds"));
        back();
        waitText("孙七");
        printScreen("group");
        screenshot("contact-group");
    }
}
