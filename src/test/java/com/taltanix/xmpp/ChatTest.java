package com.taltanix.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.contact.ContactsTest;
import com.taltanix.mpublic.bean.GroupOrContaceInfo;
import com.taltanix.mpublic.bean.gmeet.GMeetConferenceStatusListener;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IGMeetApi;
import com.taltanix.xmpp.feature.extension.GMeetInvite;
import com.taltanix.xmpp.feature.extension.GroupShare;
import com.taltanix.xmpp.feature.extension.OutOfBandData;
import com.taltanix.xmpp.feature.service.MessageCenterService;
import com.taltanix.xmpp.ui.fragment.ConversationFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.httpfileupload.HttpFileUploadManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Test;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stub.xmpp.Prosody;

/**
 * Conversations and chat against the real XMPP server (prosody): the signed-in SDK connects to it with its
 * session token; a message from a colleague shows in the conversation list with its unread count; the chat with
 * him shows it, sends a text reply, opens his picture in the picture viewer, and sends a picture (uploaded to the
 * server's file share, sent as its link). His cards open what they carry: a shared event its detail, a meeting
 * invitation the meeting.
 */
public class ChatTest extends ContactsTest {

    @Test
    public void aColleaguesMessageIsAnsweredWithTextAndAPicture() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        XMPPTCPConnection wang = peer("王五");
        BlockingQueue<Message> inbox = inbox(wang);

        Router.startFragmentConversationActivity("消息", ConversationFragment.class.getName(), null, false);
        Activity list = go(null);
        waitText("暂无消息");
        Message hello = new Message(JidCreate.entityBareFrom("张三@" + Prosody.DOMAIN), Message.Type.chat);
        hello.setBody("明天的值班表发群里了");
        wang.sendStanza(hello);
        waitText("明天的值班表发群里了");
        assertNotNull("the unread count", text("1"));
        printScreen("conversations");
        screenshot("chat-conversations");

        tapRow("王五");
        Activity chat = go(list);
        assertEquals("ChatActivity", chat.getClass().getSimpleName());
        waitText("明天的值班表发群里了");
        type("et_sendmessage", "收到，马上看");
        tap(id("btn_send"));
        Message reply = inbox.poll(20, TimeUnit.SECONDS);
        assertNotNull("the reply reached 王五", reply);
        assertEquals("收到，马上看", reply.getBody());
        assertEquals("张三", reply.getFrom().getLocalpartOrNull().toString());

        // his picture (on the server's file share) opens in the picture viewer, which it fills below the title
        File scene = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene.png");
        Bitmap shot = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(200, 90, 40));
        try (FileOutputStream out = new FileOutputStream(scene)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        URL sceneUrl = HttpFileUploadManager.getInstanceFor(wang).uploadFile(scene);
        Message photo = new Message(JidCreate.entityBareFrom("张三@" + Prosody.DOMAIN), Message.Type.chat);
        photo.setBody(sceneUrl.toString());
        photo.addExtension(new OutOfBandData(sceneUrl.toString(), "image/png", scene.length(), false, 1));
        wang.sendStanza(photo);
        waitFor("the picture in the chat", () -> id("chat_item_cover") != null);
        tap(id("chat_item_cover"));
        Activity viewer = go(chat);
        assertEquals("ImageActivity", viewer.getClass().getSimpleName());
        View image = id("image_img");
        waitFor("the picture loaded", () -> ((ViewGroup) image).getChildCount() > 0);
        SubsamplingScaleImageView pictureView = (SubsamplingScaleImageView) ((ViewGroup) image).getChildAt(0);
        Canvas frame = new Canvas(Bitmap.createBitmap(image.getRootView().getWidth(), image.getRootView().getHeight(), Bitmap.Config.ARGB_8888));
        waitFor("the picture drawn", () -> {
            image.getRootView().draw(frame); // the viewer decodes the picture's tiles as it draws
            return pictureView.isImageLoaded();
        });
        screenshot("chat-picture-viewer");
        assertEquals(id("img_layout"), image.getParent());
        assertEquals(id("img_layout").getHeight(), image.getHeight());
        assertTrue("the viewer takes the screen", image.getHeight() > viewer.getWindow().getDecorView().getHeight() / 2);
        assertNull("no spinner over the picture", id("image_progress"));
        viewer.finish();
        back();
        // a long press of the picture offers its menu, and the viewer does not open as well
        View cover = id("chat_item_cover");
        long down = android.os.SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        passTime(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        cover.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        assertNull("no viewer after the long press", shadowOf(chat).getNextStartedActivity());
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the long press menu", menu != null && menu.isShowing());
        menu.dismiss();

        // a picture from the device's files: uploaded to the server, sent as its link
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "duty.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(id("btn_more"));
        tap((android.view.View) text("图片").getParent()); // the menu entry
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle();
        Message picture = inbox.poll(30, TimeUnit.SECONDS);
        assertNotNull("the picture reached 王五", picture);
        OutOfBandData oob = picture.getExtension(OutOfBandData.ELEMENT_NAME, OutOfBandData.NAMESPACE);
        assertNotNull(oob);
        assertTrue(oob.getUrl(), oob.getUrl().startsWith("http://" + Prosody.DOMAIN + ":5280/"));
        byte[] got;
        try (InputStream in = new URL(oob.getUrl()).openStream()) {
            got = in.readAllBytes();
        }
        Bitmap sent = BitmapFactory.decodeByteArray(got, 0, got.length);
        assertNotNull("the uploaded file is a picture", sent);
        assertEquals(64, sent.getWidth());
        printScreen("chat");
        screenshot("chat-text-and-picture");

        chat.finish();
        back();
        waitText("王五");
        assertNull("read: no unread count left", text("1"));
    }

    /** A group chat: from the group's page; a member's message shows, the reply reaches the group's room. */
    @Test
    public void aGroupChatShowsAMembersMessageAndSendsTheReply() throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        Activity group = openGroup("值班群");
        tap(id("group_chat"));
        go(group);
        MultiUserChat room = MultiUserChatManager.getInstanceFor(peer("王五")).getMultiUserChat(JidCreate.entityBareFrom("g1@muc." + Prosody.DOMAIN));
        room.join(Resourcepart.from("王五"));
        BlockingQueue<Message> inbox = new LinkedBlockingQueue<>();
        room.addMessageListener(inbox::add);
        waitFor("the app in the group's room", () -> room.getOccupantsCount() == 2);
        room.sendMessage("防汛物资已到位");
        waitText("防汛物资已到位");
        type("et_sendmessage", "收到，辛苦了");
        tap(id("btn_send"));
        Message reply;
        do reply = inbox.poll(20, TimeUnit.SECONDS); while (reply != null && !"收到，辛苦了".equals(reply.getBody()));
        assertNotNull("the reply reached the group's room", reply);
    }

    /** 王五 shares an event: its card, tapped, opens the event's detail as the server has it. */
    @Test
    public void aSharedEventsCardOpensTheEvent() throws Exception {
        Activity chat = cardFromWang(GroupShare.builder().setGroupShareId("e1").setGroupShareTitle("东城区仓库火情")
                .setGroupShareDescription("请各组关注火情进展").setGroupShareType(2).build(), "请各组关注火情进展");
        touch("请各组关注火情进展");
        Activity detail = go(chat);
        assertEquals("IncidentDetailActivity", detail.getClass().getSimpleName());
        assertEquals("东城区仓库火情", ((TextView) id("detail_title")).getText().toString());
    }

    /** 王五 invites to a meeting: its card, tapped, joins the meeting (the meeting module, which the app lacks, noting it). */
    @Test
    public void aMeetingInvitationsCardJoinsTheMeeting() throws Exception {
        Activity chat = cardFromWang(new GMeetInvite.Builder().setOrganizer("王五").setTheme("防汛会商").setTime(System.currentTimeMillis())
                .setUrl("https://meet.example/862145370").setMeetNumber("862145370").setPassword("Hx2468").build(), "防汛会商");
        Map<String, RouteMeta> table = ReflectionHelpers.getStaticField(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "routes");
        table.put(Api.API_GMEET, RouteMeta.build(RouteType.PROVIDER, Meetings.class, Api.API_GMEET, "gMeetSdk", null, -1, Integer.MIN_VALUE));
        Meetings.joined = null;
        touch("防汛会商");
        assertEquals("862145370", Meetings.joined);
        chat.finish(); // the chat closed: 王五's messages in the next test are not taken as read
        back();
    }

    /** The chat with 王五, his message carrying this card come in. */
    private static Activity cardFromWang(ExtensionElement card, String shown) throws Exception {
        signIn("zhangsan");
        waitFor("the chat connected", () -> service(MessageCenterService.class) != null && service(MessageCenterService.class).isConnected());
        Message m = new Message(JidCreate.entityBareFrom("张三@" + Prosody.DOMAIN), Message.Type.chat);
        m.addExtension(card);
        peer("王五").sendStanza(m);
        Router.startChatActivity("u1003", 1);
        Activity chat = go(null);
        waitText(shown);
        return chat;
    }

    /** The meeting module (Api.getApiGMeet()), which the app is built without: notes the meeting joined. */
    public static class Meetings implements IGMeetApi {
        static String joined;

        @Override
        public void init(Context context) {
        }

        @Override
        public void invitePhoneConferenceMember(String conferenceId, List<GroupOrContaceInfo> members, OnRequestResultListener l) {
        }

        @Override
        public void checkGMeetStatus(String conferenceId, GMeetConferenceStatusListener l) {
        }

        @Override
        public void checkGMeetStatusAndJoin(Context c, String conferenceId, String psw, boolean audio, boolean other, String userName, String phone) {
            joined = conferenceId;
        }
    }
}
