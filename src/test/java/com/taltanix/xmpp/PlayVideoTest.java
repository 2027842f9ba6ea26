package com.taltanix.xmpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.xmpp.feature.extension.OutOfBandData;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.httpfileupload.HttpFileUploadManager;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stub.xmpp.Prosody;

/**
 * Play video: a colleague's video in the chat is downloaded from the chat server's file share and played. Legacy
 * graphics: the native graphics of the test runtime abort when a picture loader thread reads a video frame.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PlayVideoTest extends ContactsTest {

    @Test
    public void aReceivedVideoIsDownloadedAndPlayed() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        XMPPTCPConnection wang = peer("王五");
        byte[] video = new byte[48_000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 31);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene.mp4");
        Files.write(file.toPath(), video);
        URL url = HttpFileUploadManager.getInstanceFor(wang).uploadFile(file);
        Message m = new Message(JidCreate.entityBareFrom("张三@" + Prosody.DOMAIN), Message.Type.chat);
        m.setBody(url.toString());
        m.addExtension(new OutOfBandData(url.toString(), "video/mp4", video.length, false, 3));
        wang.sendStanza(m);

        Router.startChatActivity("u1003", 1);
        Activity chat = go(null);
        waitFor("the video in the chat", () -> id("chat_item_video") != null);
        tap(((android.view.View) id("chat_item_video").getParent()).findViewById(com.taltanix.sdk.R.id.chat_item_cover));
        Activity player = go(chat);
        assertEquals("PlayVideoActivity", player.getClass().getSimpleName());
        VideoView view = (VideoView) id("playvideo_video");
        waitFor("playing", () -> shadowOf(view).getVideoPath() != null);
        assertArrayEquals(video, Files.readAllBytes(new File(shadowOf(view).getVideoPath()).toPath()));
    }
}
