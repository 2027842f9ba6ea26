package com.taltanix.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import com.taltanix.xmpp.ui.fragment.ConversationFragment;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RuntimeEnvironment;
import stub.Json;
import stub.Store;
import stub.xmpp.Prosody;

/**
 * System notifications: a notice the platform pushes over the chat server (an announcement) is the
 * administrator's message: notified (the notification opens the system notifications) and listed among the
 * conversations; his row opens the system notifications, which show it as a card; the card opens the announcement.
 * A broadcast's start is pushed too; its card subscribes the user to the broadcast on the server.
 */
public class SystemNotificationTest extends ContactsTest {

    @Test
    public void aPushedAnnouncementIsNotifiedListedAndOpened() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        Message push = new Message(JidCreate.entityBareFrom("张三@" + Prosody.DOMAIN), Message.Type.normal);
        push.setBody("{\"type\":\"75\",\"announceType\":2,\"announceId\":\"201\",\"title\":\"系统升级公告\","
                + "\"coverPic\":\"\",\"summary\":\"本周六晚系统升级，请提前保存工作。\"}");
        XMPPTCPConnection platform = peer("platform");
        platform.sendStanza(push);

        Router.startFragmentConversationActivity("消息", ConversationFragment.class.getName(), null, false);
        Activity conversations = go(null);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the administrator's row, notified", () -> text("【公告】系统升级公告") != null
                && shadowOf(notifications).getNotification(Api.getApiContacts().getAdminId().hashCode()) != null);
        Notification n = shadowOf(notifications).getNotification(Api.getApiContacts().getAdminId().hashCode());
        assertTrue("notified, opening the system notifications", shadowOf(n.contentIntent).getSavedIntent().getAction().endsWith(".ActionSystemNotification"));
        Map<String, Object> live = new LinkedHashMap<>(Store.find("sdk.lives", "stream", "live3001"));
        live.put("type", "58"); // the platform's notice that a broadcast started
        Message started = new Message(JidCreate.entityBareFrom("张三@" + Prosody.DOMAIN), Message.Type.normal);
        started.setBody(Json.write(live));
        platform.sendStanza(started);
        waitFor("both notices unread", () -> "2".contentEquals(((TextView) id("msg_item_number")).getText()));
        tapRow("系统消息");
        Activity list = go(conversations);
        assertEquals("SystemNotificationActivity", list.getClass().getSimpleName());
        waitText("公告：系统升级公告");
        assertNotNull(text("本周六晚系统升级，请提前保存工作。"));
        screenshot("chat-system-notifications");

        assertNotNull("the live-start card", text("直播开始通知"));
        assertNotNull(text("查看详情"));
        touch("防汛现场直播"); // the card subscribes to the broadcast; without the live module it cannot play it
        waitFor("told", () -> "暂不支持该操作".equals(toast()));
        assertEquals("subscribed once", 1, Store.where("sdk.liveSubscriptions",
                l -> "live3001".equals(l.get("stream")) && "u1001".equals(l.get("userId"))).size());

        touch("公告：系统升级公告");
        assertEquals("AnnouncementWebViewActivity", go(list).getClass().getSimpleName());
    }
}
