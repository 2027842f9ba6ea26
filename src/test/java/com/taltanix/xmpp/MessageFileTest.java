package com.taltanix.xmpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.xmpp.feature.extension.OutOfBandData;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.httpfileupload.HttpFileUploadManager;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RuntimeEnvironment;
import stub.xmpp.Prosody;

/**
 * A file in the chat: a colleague sends a file (uploaded to the chat server's file share); the chat shows it,
 * its page downloads it from the server and opens it with the device's viewer.
 */
public class MessageFileTest extends ContactsTest {

    @Test
    public void aReceivedFileIsDownloadedAndOpened() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        XMPPTCPConnection wang = peer("王五");
        byte[] content = "值班表：周一 张三，周二 王五".getBytes(StandardCharsets.UTF_8);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "duty.txt");
        Files.write(file.toPath(), content);
        URL url = HttpFileUploadManager.getInstanceFor(wang).uploadFile(file);
        Message m = new Message(JidCreate.entityBareFrom("张三@" + Prosody.DOMAIN), Message.Type.chat);
        m.setBody(url.toString());
        m.addExtension(new OutOfBandData(url.toString(), "text/plain", content.length, false, -1));
        wang.sendStanza(m);

        Router.startChatActivity("u1003", 1);
        Activity chat = go(null);
        waitText("duty.txt");
        touch("duty.txt");
        Activity page = go(chat);
        assertEquals("MessageFileActivity", page.getClass().getSimpleName());
        tap(text("下载"));
        waitText("打开文件");
        screenshot("chat-message-file");
        tap(text("打开文件"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertArrayEquals(content, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
    }
}
