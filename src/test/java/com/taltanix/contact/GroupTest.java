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
 * shows its members, renames the group and invites another contact; the user leaves a group; the list, pulled
 * down, loads the groups again. The SDK's server keeps each change.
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

    /** The user leaves a group from its page: the server takes him out, the page closes, his groups no longer show it. */
    @Test
    public void aMemberLeavesAGroup() {
        signIn("zhangsan");
        Activity group = openGroup("值班群");
        tap(text("更多"));
        tapRow("退出群组");
        waitText("确定要退出该群组吗？");
        tap(id("loaderror_sure"));
        waitFor("the group's page closed", group::isFinishing);
        assertEquals(List.of("u1003", "u1004"), Store.find("sdk.groups", "id", "g1").get("contactIds"));
        back();
        waitFor("the group gone from the list", () -> text("值班群") == null);
    }

    /** Pulled down, the groups list loads the user's groups again from the server: a group another member made shows. */
    @Test
    public void pullingDownLoadsAGroupMadeElsewhere() {
        signIn("zhangsan");
        Router.startFragmentContentActivity("联系人", "com.taltanix.contact.ui.fragment.ContactFragment", null, false);
        Activity contacts = go(null);
        waitText("群组");
        tapRow("群组");
        go(contacts);
        waitText("值班群");
        Store.add("sdk.groups", Map.of("name", "抢险队", "contactIds", List.of("u1004", "u1001"), "status", 0, "ownerId", "u1004"));
        pullDown(id("lv_group"));
        waitText("抢险队");
    }
}
