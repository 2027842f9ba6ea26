package com.taltanix.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.router.Router;
import com.taltanix.xmpp.feature.extension.OutOfBandData;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;

/** Paint on a picture: the chat's drawing board; what is drawn is sent to the colleague as a picture. */
public class PaintTest extends ContactsTest {

    @Test
    public void aDrawingIsSentAsAPicture() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        BlockingQueue<Message> inbox = inbox(peer("王五"));
        Router.startChatActivity("u1003", 1);
        Activity chat = go(null);
        tap(id("btn_more"));
        tap((View) text("画板").getParent());
        Activity paint = go(chat);
        assertEquals("ChatPaintActivity", paint.getClass().getSimpleName());
        View board = id("drawView");
        long t = SystemClock.uptimeMillis();
        float y = board.getHeight() / 2f;
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 20; x < board.getWidth() - 10; x += 10) {
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y + (x % 20), 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, board.getWidth() - 10, y, 0));
        settle();
        screenshot("chat-paint");
        tap(id("action_forward"));
        back();

        Message picture = inbox.poll(30, TimeUnit.SECONDS);
        assertNotNull("the drawing reached 王五", picture);
        OutOfBandData oob = picture.getExtension(OutOfBandData.ELEMENT_NAME, OutOfBandData.NAMESPACE);
        byte[] got;
        try (InputStream in = new URL(oob.getUrl()).openStream()) {
            got = in.readAllBytes();
        }
        Bitmap drawn = BitmapFactory.decodeByteArray(got, 0, got.length);
        int dark = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            int p = drawn.getPixel(x, drawn.getHeight() / 2);
            if (Color.red(p) + Color.green(p) + Color.blue(p) < 600) dark++;
        }
        assertTrue("the stroke is on the picture (" + dark + " dark pixels across its middle)", dark > drawn.getWidth() / 4);
    }
}
