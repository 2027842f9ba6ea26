package com.taltanix.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import com.taltanix.xmpp.feature.service.XmppConnector;
import com.taltanix.xmpp.feature.utils.XmppPrefs;
import java.util.concurrent.atomic.AtomicInteger;
import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.Store;
import stub.StubServer;
import stub.xmpp.Prosody;

/** The rules the contacts and chat jobs rest on, and their error paths. */
public class ChatRulesTest extends ContactsTest {

    @Test
    public void theAddressBookIsLoadedAgainOnlyWhenItsVersionChanged() {
        signIn("zhangsan");
        assertEquals(1, requests("contacts_with_organization"));
        Api.getApiContacts().updateAddressBookOnBackstage();
        settle();
        assertEquals("same version: nothing loaded", 1, requests("contacts_with_organization"));
        Store.one("sdk.version").put("versionId", "2"); // the address book changed on the server
        Api.getApiContacts().updateAddressBookOnBackstage();
        waitFor("loaded again", () -> requests("contacts_with_organization") == 2 && requests("/organization?") == 2);
    }

    @Test
    public void aMessageForTheOpenChatIsNeitherCountedNorNotified() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        XMPPTCPConnection wang = peer("王五");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Router.startChatActivity("u1003", 1);
        Activity chat = go(null);
        send(wang, "在吗");
        waitText("在吗");
        assertEquals(0, Api.getApiConversation().getRoomUnreadMessageCount(1, "u1003"));
        assertNull(shadowOf(notifications).getNotification("u1003".hashCode()));

        chat.finish();
        back();
        send(wang, "看到回个话");
        waitFor("counted and notified", () -> Api.getApiConversation().getRoomUnreadMessageCount(1, "u1003") == 1
                && shadowOf(notifications).getNotification("u1003".hashCode()) != null);
    }

    @Test
    public void aLoginTheChatServerRefusesEndsTheRetries() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        Prosody.account("张三", "a-token-of-another-session"); // the account signed in again elsewhere
        AtomicInteger refused = new AtomicInteger(), retries = new AtomicInteger();
        XmppConnector connector = new XmppConnector(RuntimeEnvironment.getApplication(), XmppPrefs.getServerConfig(), XmppPrefs.getAccount(), false);
        connector.setListener(new Listener() {
            @Override
            public void onAuthFailed() {
                refused.incrementAndGet();
            }

            @Override
            public void onRetry(int delayMillis) {
                retries.incrementAndGet();
            }
        });
        connector.start();
        connector.join(20_000);
        assertFalse("the connector gave up", connector.isAlive());
        assertEquals(1, refused.get());
        assertEquals(0, retries.get());
    }

    @Test
    public void aWithdrawnGroupNoticeClosesWithAHint() {
        signIn("zhangsan");
        Router.startEmergencyGroupNoticeDetailActivity(502);
        Activity notice = go(null);
        waitFor("closed", notice::isFinishing);
        assertEquals("该群公告已被删除", ShadowToast.getTextOfLatestToast());
    }

    private static int requests(String path) {
        return (int) StubServer.LOG.stream().filter(l -> l.contains(path)).count();
    }

    private static void send(XMPPTCPConnection from, String text) throws Exception {
        Message m = new Message(JidCreate.entityBareFrom("张三@" + Prosody.DOMAIN), Message.Type.chat);
        m.setBody(text);
        from.sendStanza(m);
    }

    private abstract static class Listener extends AbstractConnectionListener implements XmppConnector.ConnectorListener {
        @Override
        public void onError(Exception error) {
        }

        @Override
        public void onConnected(XMPPConnection connection) {
        }
    }
}
