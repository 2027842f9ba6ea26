package com.taltanix.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.xmpp.feature.extension.GroupHeadline;
import com.taltanix.xmpp.feature.extension.GroupShare;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import java.util.List;
import java.util.Map;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import stub.Store;
import stub.xmpp.Prosody;

/**
 * Group notices: from a group chat's details, the group's notices (a withdrawn one is not listed); a member
 * opens one and confirms its receipt, which the SDK's server records; the author of another sees who has
 * confirmed it and who has not. The notice's headline, sent into the group's chat, opens the notice.
 */
public class GroupNoticeTest extends ContactsTest {

    @Test
    public void aMemberConfirmsANoticeAndTheAuthorSeesTheReceipts() throws Exception {
        signIn("zhangsan");
        Router.startChatActivity("g1", 2);
        Activity chat = go(null);
        waitText("值班群");
        tap(id("action_chat_details"));
        Activity details = go(chat);
        assertEquals("GroupDetailsActivity", details.getClass().getSimpleName());
        tap(text("群公告"));
        Activity notices = go(details);
        waitText("防汛值班安排");
        assertNotNull(text("交接班记录要求"));
        assertNull("withdrawn", text("旧通知"));
        assertNotNull("not yet confirmed by 张三", text("待确认"));
        printScreen("group notices");
        screenshot("chat-group-notices");

        tapRow("防汛值班安排");
        Activity notice = go(notices);
        waitText("本周起实行24小时值班，请各位按时到岗。");
        assertNotNull("the author", text("赵六"));
        tap(text("确认收到"));
        waitText("您已确认");
        assertFalse(text("您已确认").isEnabled());
        List<?> sure = (List<?>) Store.find("sdk.groupNotices", "id", 501).get("sure");
        assertEquals(2, sure.size());
        assertEquals("u1001", ((Map<?, ?>) sure.get(1)).get("sureId"));
        screenshot("chat-group-notice-confirmed");
        notice.finish();
        back();
        waitFor("the list shows the receipt", () -> text("待确认") == null);

        // the author's notice: who has confirmed and who has not
        tapRow("交接班记录要求");
        go(notices);
        waitText("未确认(1)");
        assertNotNull(text("已确认(1)"));
        assertNotNull("the member yet to confirm", text("赵六"));
        printScreen("receipts");
        screenshot("chat-group-notice-receipts");
    }

    /** The author's headline of his notice in the group's room: its card, tapped, opens the notice. */
    @Test
    public void aHeadlineInTheGroupsChatOpensTheNotice() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        Router.startChatActivity("g1", 2);
        Activity chat = go(null);
        MultiUserChat room = MultiUserChatManager.getInstanceFor(peer("赵六")).getMultiUserChat(JidCreate.entityBareFrom("g1@muc." + Prosody.DOMAIN));
        room.join(Resourcepart.from("赵六"));
        waitFor("the app in the group's room", () -> room.getOccupantsCount() == 2);
        GroupHeadline headline = new GroupHeadline("501");
        headline.setHeadlineTitle("防汛值班安排");
        Message m = room.createMessage();
        m.addExtension(headline);
        room.sendMessage(m);
        // a share of a kind this app does not know: its card, tapped, does nothing (it crashed the chat)
        Message unknown = room.createMessage();
        unknown.addExtension(GroupShare.builder().setGroupShareId("9").setGroupShareTitle("巡查路线")
                .setGroupShareDescription("新的巡查路线").setGroupShareType(3).build());
        room.sendMessage(unknown);
        waitText("巡查路线");
        touch("巡查路线");
        settle();
        waitText("防汛值班安排");
        touch("防汛值班安排");
        assertEquals("GroupNoticeDetailsActivity", go(chat).getClass().getSimpleName());
        waitText("本周起实行24小时值班，请各位按时到岗。");
    }
}
