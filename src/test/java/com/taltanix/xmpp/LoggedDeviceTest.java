package com.taltanix.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.taltanix.base.net.base.LoginSession;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import com.taltanix.xmpp.feature.utils.XmppPrefs;
import com.taltanix.xmpp.ui.fragment.ConversationFragment;
import java.net.InetAddress;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.Test;
import stub.xmpp.Prosody;

/**
 * The logged-device setting: when the user signs in on the desktop platform too, the conversation list says so;
 * its bar opens the setting, where the phone's mute is switched off at once and on again after a confirmation.
 */
public class LoggedDeviceTest extends ContactsTest {

    @Test
    public void theDesktopSignInOpensThePhoneMuteSetting() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        Router.startFragmentConversationActivity("消息", ConversationFragment.class.getName(), null, false);
        Activity list = go(null);
        assertNull(text("桌面端已登录"));

        XMPPTCPConnection desk = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(Prosody.DOMAIN).setHostAddress(InetAddress.getByName(Prosody.DOMAIN)).setPort(Prosody.PORT)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(XmppPrefs.getAccount().getUsername(), LoginSession.getInstance().getPassword()).setResource("gdesk_web_1").build());
        try {
            desk.connect().login();
            waitText("桌面端已登录");
            screenshot("chat-desktop-signed-in");
            touch("桌面端已登录");
        } finally {
            desk.disconnect();
        }
        Activity setting = go(list);
        assertEquals("LoggedDeviceActivity", setting.getClass().getSimpleName());
        View mute = id("ll_phone_mute");
        assertTrue("muted until switched off", mute.isSelected());
        tap(mute);
        assertFalse(mute.isSelected());
        assertEquals("true", SettingManager.getInstance().getValue(SettingManager.SettingKey.IS_GDESK_LOGIN_NOTICE));

        tap(mute);
        tapRow("启用手机静音"); // the confirmation
        assertTrue(mute.isSelected());
        assertEquals("false", SettingManager.getInstance().getValue(SettingManager.SettingKey.IS_GDESK_LOGIN_NOTICE));
    }
}
