package com.taltanix.xmpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.xmpp.feature.extension.OutOfBandData;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A video in the chat: a video file picked through the chat's file menu goes out as a video message (uploaded to
 * the chat server's file share, sent as its link with its type) and shows in the chat as a video. Legacy graphics,
 * as in PlayVideoTest (the chat reads a frame of the video for its cover).
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SendVideoTest extends ContactsTest {

    @Test
    public void aVideoFromTheDeviceReachesTheColleague() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        BlockingQueue<Message> inbox = inbox(peer("王五"));
        byte[] video = new byte[40_000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 7);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scene.mp4");
        Files.write(file.toPath(), video);

        Router.startChatActivity("u1003", 1);
        Activity chat = go(null);
        tap(id("btn_more"));
        tap((View) text("文件").getParent());
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
        waitFor("the video in the chat", () -> id("chat_item_video") != null);

        Message m = inbox.poll(30, TimeUnit.SECONDS);
        assertNotNull("the video reached 王五", m);
        OutOfBandData oob = m.getExtension(OutOfBandData.ELEMENT_NAME, OutOfBandData.NAMESPACE);
        assertEquals("video/mp4", oob.getMime());
        try (InputStream in = new URL(oob.getUrl()).openStream()) {
            assertArrayEquals(video, in.readAllBytes());
        }
    }
}
