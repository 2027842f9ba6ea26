package com.taltanix.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.rtp.packet.RtpPacket;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import stub.Store;

/**
 * Intercom talk: the user opens the intercom, switches it on; the SDK registers a media
 * session, loads the talk groups, starts its intercom service, whose heartbeats reach the media relay, and
 * subscribes to the first group; the heartbeat repeats. Another member of that group (周八, a terminal of its
 * own) joins. The user holds the talk button: the app gets the talk right and its microphone's voice goes out
 * as RTP to the relay, which passes it to the other member. Then the other member talks: the app plays the
 * voice and shows who speaks.
 */
public class IntercomTest extends ModuleTest {
    /** A 1 kHz tone at 8 kHz, 16-bit little-endian PCM: 60 whole periods, so every 960-byte frame is the same. */
    private static final byte[] TONE = tone();

    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener player = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };

    @After
    public void stopAudio() {
        ShadowAudioTrack.removeAudioDataListener(player);
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void talkReachesTheOtherMemberThroughTheRelayAndTheirVoiceIsPlayed() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = TONE[i % TONE.length];
                return size;
            }
        });
        ShadowAudioTrack.addAudioDataListener(player);
        Activity intercom = switchOn();
        List<String> groups = new ArrayList<>();
        Api.getApiIntercom().getIntercomGroupMsgInfos().forEach(g -> groups.add(g.getGroupName()));
        assertEquals("the default group is left out", List.of("指挥调度组", "抢险救援组"), groups);
        int beats = (Integer) mySession("u1001").get("heartbeats");
        passTime(Duration.ofSeconds(5));
        waitFor("the heartbeat every 5 s", () -> (Integer) mySession("u1001").get("heartbeats") > beats);
        printScreen("intercom");

        try (IntercomPeer zhou = new IntercomPeer("zhouba", "Zb@123456")) {
            zhou.join("ig1");
            assertEquals("the relay answers the heartbeat", 4, zhou.receive(300).get(0).getType());

            // the user talks: the talk right, then the microphone's voice at the other member
            View talk = id("btn_press_to_speak");
            touch(talk, MotionEvent.ACTION_DOWN);
            waitFor("the talk right", () -> Store.find("sdk.intercomTalk", "groupId", "ig1") != null);
            List<RtpPacket> heard = new ArrayList<>();
            waitFor("the user's voice at the other member", () -> {
                try {
                    heard.addAll(zhou.receive(200));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return heard.stream().anyMatch(p -> p.getType() == 0);
            });
            RtpPacket voice = heard.stream().filter(p -> p.getType() == 0).findFirst().get();
            assertEquals("u1001", new String(voice.getUserIdBytes(), StandardCharsets.UTF_8));
            assertArrayEquals("G.711 u-law of what the microphone heard", ulaw(TONE), voice.getPayload());
            touch(talk, MotionEvent.ACTION_UP);
            waitFor("the talk right given back", () -> Store.find("sdk.intercomTalk", "groupId", "ig1") == null);

            // the other member talks: the app plays the voice and shows the speaker
            assertEquals(0, zhou.requestTalk());
            byte[] frame = ulaw(TONE);
            for (int i = 0; i < 12; i++) {
                zhou.sendVoice(frame);
                Thread.sleep(20);
            }
            waitFor("the other member's voice played", () -> {
                synchronized (played) {
                    return played.size() >= 12 * TONE.length;
                }
            });
            byte[] pcm;
            synchronized (played) {
                pcm = played.toByteArray();
            }
            for (int i = 0; i < TONE.length; i += 2) {
                int want = (short) ((TONE[i] & 0xFF) | TONE[i + 1] << 8);
                int got = (short) ((pcm[i] & 0xFF) | pcm[i + 1] << 8);
                assertTrue("sample " + i / 2 + ": " + got + " for " + want, Math.abs(got - want) <= Math.abs(want) / 16 + 16);
            }
            waitFor("the speaker shown", () -> "周八".contentEquals(((TextView) id("speak_man")).getText()));
            zhou.releaseTalk();
        }
        screenshot("intercom-talk");
        assertFalse(intercom.isFinishing());
    }

    /** Push-to-talk by the device's key: volume-down, the default PTT key, takes the talk right, is heard, gives it back. */
    @Test
    public void theDeviceKeyTakesTheTalkRightAndGivesItBack() throws Exception {
        Activity intercom = switchOn();
        try (IntercomPeer zhou = new IntercomPeer("zhouba", "Zb@123456")) {
            zhou.join("ig1");
            intercom.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            waitFor("the talk right", () -> Store.find("sdk.intercomTalk", "groupId", "ig1") != null);
            waitFor("the user's voice at the other member", () -> {
                try {
                    return zhou.receive(200).stream().anyMatch(p -> p.getType() == 0);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            intercom.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
            waitFor("the talk right given back", () -> Store.find("sdk.intercomTalk", "groupId", "ig1") == null);
        }
    }

    /**
     * Intercom settings and the lock screen: the user turns on the lock-screen intercom in the
     * intercom's settings; while the intercom runs, the screen turning on brings up the lock-screen intercom,
     * whose talk button takes the talk right.
     */
    @Test
    public void theLockScreenIntercomComesUpWhenTheScreenTurnsOn() {
        switchOn();
        Router.startIntecomSettingActivity();
        Activity settings = go(null);
        assertEquals("IntercomSettingActivity", settings.getClass().getSimpleName());
        assertEquals("锁屏对讲：关闭", ((TextView) id("switch_intercom")).getText().toString());
        tap(id("switch_intercom"));
        assertEquals("锁屏对讲：开启", ((TextView) id("switch_intercom")).getText().toString());
        assertEquals("true", SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_LOCK_INTERCOM));
        assertEquals("the groups per page on its name's row", id("location_clearance"), find(id("location_clearance_layout"), v -> v.getId() == R.id.location_clearance));
        tap(id("location_clearance_layout"));
        assertTrue("the picker open", text("50") != null);
        recreate(); // the device turns with the picker open: the screen is made again, the picker closed
        tap(id("back"));
        back();

        Services.run();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        settle();
        Activity lock = go(null);
        assertEquals("LockScreenActivity", lock.getClass().getSimpleName());
        touch(id("lock_speak_button"), MotionEvent.ACTION_DOWN);
        waitFor("the talk right", () -> Store.find("sdk.intercomTalk", "groupId", "ig1") != null);
        touch(id("lock_speak_button"), MotionEvent.ACTION_UP);
        waitFor("the talk right given back", () -> {
            passTime(Duration.ofMillis(100)); // a press shorter than 300 ms is released 300 ms after it began
            return Store.find("sdk.intercomTalk", "groupId", "ig1") == null;
        });

        // the user slides the lock away to the right; each touch reaches the slider as its parent hands it on, in
        // the slider's own coordinates, which move with it
        View slider = id("slider_layout");
        float x = slider.getLeft() + slider.getWidth() / 4f, to = x + slider.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, x}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            MotionEvent e = MotionEvent.obtain(now, now, (int) step[0], step[1], 0, 0);
            e.offsetLocation(-slider.getLeft() - slider.getTranslationX(), 0);
            slider.dispatchTouchEvent(e);
            e.recycle();
        }
        passTime(Duration.ofMillis(300));
        assertTrue("slid away, the lock screen closes", lock.isFinishing());
    }

    /**
     * Intercom groups and members: the talk groups are listed; the user subscribes to another
     * group from its row (the server moves the user's session there) and opens the group's members, who are
     * those on line in it.
     */
    @Test
    public void anotherGroupIsSubscribedFromItsRowAndShowsItsMembers() throws Exception {
        switchOn();
        assertTrue("the group list shows its rows", text("指挥调度组").getHeight() > 0);
        org.junit.Assert.assertNotNull("the map button", ((android.widget.ImageView) id("intercom_group_map_btn")).getDrawable());
        org.junit.Assert.assertNotNull("the subscribe mark", ((android.widget.ImageView) find(groupRow("抢险救援组"), v -> v.getId() == R.id.intercom_subscribe_view)).getDrawable());
        tap(find(groupRow("抢险救援组"), v -> v.getId() == R.id.intercom_subscribe_view));
        waitFor("subscribed to the other group", () -> "ig3".equals(mySession("u1001").get("groupId")));
        assertEquals("ig3", Api.getApiIntercom().getGroupChoose());
        // the group list comes again with the subscribed group first and marked; its rows are tapped once laid out
        waitFor("the subscribed group marked", () -> find(groupRow("抢险救援组"), v -> v.getId() == R.id.intercom_subscribe_view) == null);

        tap(groupRow("抢险救援组"));
        waitFor("the group's members", () -> text("张三") != null);
        assertEquals("抢险救援组", ((TextView) id("back")).getText().toString());
        screenshot("intercom-members");
    }

    /** Signed in, the intercom opened and switched on: registered, subscribed to its first group, heard by the relay. */
    private static Activity switchOn() {
        signIn();
        Router.startIntercomActivity();
        Activity intercom = go(null);
        assertEquals("IntercomActivity", intercom.getClass().getSimpleName());
        tap(id("intercom_switch"));
        waitFor("subscribed to a talk group, heard by the relay", () -> {
            Services.run();
            passTime(Duration.ofMillis(500));
            Map<String, Object> s = mySession("u1001");
            return s != null && "ig1".equals(s.get("groupId")) && s.get("address") != null;
        });
        assertEquals("ig1", Api.getApiIntercom().getGroupChoose());
        waitFor("the group's members", () -> Api.getApiIntercom().getIntercomGroupShowInfos() != null);
        return intercom;
    }

    /** The row of the group list that shows this group. */
    private static View groupRow(String name) {
        View row = text(name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static Map<String, Object> mySession(String userId) {
        return Store.find("sdk.intercomSessions", "userId", userId);
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        settle();
    }

    private static byte[] tone() {
        byte[] b = new byte[960];
        for (int i = 0; i < b.length / 2; i++) {
            short s = (short) Math.round(8000 * Math.sin(2 * Math.PI * i / 8));
            b[2 * i] = (byte) s;
            b[2 * i + 1] = (byte) (s >> 8);
        }
        return b;
    }

    /** G.711 u-law of 16-bit little-endian PCM, by the JDK's own converter. */
    private static byte[] ulaw(byte[] pcm) throws Exception {
        AudioFormat linear = new AudioFormat(8000, 16, 1, true, false);
        try (AudioInputStream in = AudioSystem.getAudioInputStream(AudioFormat.Encoding.ULAW,
                new AudioInputStream(new ByteArrayInputStream(pcm), linear, pcm.length / 2))) {
            return in.readAllBytes();
        }
    }
}
