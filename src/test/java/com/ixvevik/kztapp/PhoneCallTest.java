package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Process;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.gphone.uvccamera.NgnProxyUsbVideoProducer;
import com.taltanix.mpublic.bean.gphone.GPhoneHistoryInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.Services;
import java.lang.reflect.Field;
import java.util.List;
import org.fenvavia.ngn.media.NgnProxyVideoProducerAdaptor;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.fenvavia.ngn.media.NgnMediaType;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.sip.NgnInviteSession;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * SIP phone: the office tab's phone entry signs in to the SDK; the configuration the SDK reads
 * after sign-in turns the SIP phone on, its account comes from the SDK's server and the engine registers. The
 * user dials an extension on the dial pad; the call screen rings out, the remote party answers, the user mutes
 * the microphone, sends DTMF digits from the in-call keypad and hangs up; the call is in the history.
 */
public class PhoneCallTest extends EpidemicTest {

    /** No service of the SIP phone runs yet, as in a fresh process (its singletons: SdkTest). */
    @Before
    public void freshPhone() {
        Services.reset();
    }

    /** From the app's start to the SDK's dial pad, with the SIP phone registered. */
    static Activity openDialPad() {
        Activity main = startApp();
        signIn(main);
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        tab(main, 0);
        tab(main, 1);
        waitFor("the office tab's phone entry", () -> text("网络电话") != null);
        touch("网络电话");
        answerPermissions(main, true);
        waitFor("the SDK signed in", () -> Api.getApiAuth().isLogin());
        Activity dial = go(main);
        assertEquals("DialActivity", dial.getClass().getSimpleName());
        waitFor("the SIP phone registered", () -> {
            Services.run();
            return Api.getApiPhone().isGPhoneRegister();
        });
        return dial;
    }

    @Test
    public void dialAnExtensionMuteSendDtmfAndHangUp() throws Exception {
        Activity dial = openDialPad();
        for (String key : new String[] {"8", "1", "0", "2"}) tap(id("view_dialer_buttons_" + key));
        assertEquals("8102", textOf("dial_input_number"));
        tap(id("dial_call_audio"));

        Activity call = go(dial);
        assertEquals("GphoneActivity", call.getClass().getSimpleName());
        NgnAVSession session = NgnAVSession.getSession(GPhoneEngine.sessionId);
        assertEquals("sip:8102@sip.example", session.getRemotePartyUri());
        assertEquals(call.getString(com.taltanix.sdk.R.string.string_call_outgoing), textOf("tv_state"));
        assertEquals("8102", textOf("tv_contact_name"));
        assertTrue(Api.getApiPhone().isGPhoneInCall());
        printScreen("calling");

        session.remoteAccepted();
        settle();
        assertEquals(call.getString(com.taltanix.sdk.R.string.string_incall), textOf("view_call_incall_audio_textView_info"));
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        tap(id("checkBox_mute"));
        assertTrue("the microphone is muted", audio.isMicrophoneMute());
        tap(id("view_dialer_handle")); // the keypad opens
        for (String key : new String[] {"1", "sharp"}) tap(id("view_dialer_buttons_" + key));
        assertEquals("1#", session.getSentDtmf());
        assertEquals("1#", textOf("dialer_input_number"));
        tap(id("view_dialer_buttons_back")); // and closes again
        Thread.sleep(600); // a second tap on the same button within 0.5 s counts as a double click (AopClickAspect)
        tap(id("checkBox_mute"));
        assertTrue("the microphone is on again", !audio.isMicrophoneMute());
        screenshot("phone-incall");

        tap(id("view_call_incall_audio_imageButton_hang"));
        waitFor("the call screen to close", call::isFinishing);
        assertTrue(!Api.getApiPhone().isGPhoneInCall());
        List<GPhoneHistoryInfo> history = Api.getApiPhone().getObservableHistoryInfos();
        assertEquals(1, history.size());
        assertEquals("sip:8102@sip.example", history.get(0).getmRemoteParty());
        assertEquals(GPhoneHistoryInfo.StatusType.Outgoing, history.get(0).getmStatus());
    }

    /**
     * A video call to a mobile number: the number's city (phone.db, copied from the assets at the
     * SDK's start) is not the area of the server's configuration (0991), so the call goes out with the 0 prefix; the
     * remote party answers, the video call screen shows the own camera, the user blanks the own video, hangs up.
     */
    @Test
    public void aMobileNumberOfAnotherCityIsCalledWithTheZeroPrefix() throws Exception {
        Activity dial = openDialPad();
        java.util.Map<Character, Long> tapped = new java.util.HashMap<>();
        for (char key : "13910012345".toCharArray()) {
            // a key tapped again within 0.5 s would count as a double click (AopClickAspect)
            if (tapped.containsKey(key)) Thread.sleep(Math.max(0, 600 - (System.currentTimeMillis() - tapped.get(key))));
            tap(id("view_dialer_buttons_" + key));
            tapped.put(key, System.currentTimeMillis());
        }
        assertEquals("13910012345", textOf("dial_input_number"));
        tap(id("dial_call_video"));
        Activity call = go(dial);
        NgnAVSession session = NgnAVSession.getSession(GPhoneEngine.sessionId);
        assertEquals("sip:013910012345@sip.example", session.getRemotePartyUri());
        assertEquals(NgnMediaType.AudioVideo, session.getMediaType());

        session.remoteAccepted();
        passTime(java.time.Duration.ofMillis(100));
        assertTrue("the own camera's preview", ((android.view.ViewGroup) id("view_call_incall_video_FrameLayout_local_video")).getChildCount() > 0);
        screenshot("phone-video-call");
        tap(id("checkBox_mute_video"));
        assertEquals("true", SettingManager.getInstance().getValue(SettingManager.SettingKey.GPHONE_TEMP_VIDEO_VIDEO_STATE));
        tap(id("view_call_incall_audio_imageButton_hang"));
        waitFor("the call screen to close", call::isFinishing);
        assertFalse(Api.getApiPhone().isGPhoneInCall());
    }

    /**
     * SIP settings and USB camera settings: the values the server's configuration set
     * are shown, each on its name's row, and the switches say what they switch; a new
     * registration timeout (on its own 确定) and video resolution are stored in the engine's
     * configuration (and the registration is dropped to take them); a new SIP account is stored and registers
     * again; the USB camera switch makes the engine take its video from the USB camera.
     */
    @Test
    public void sipSettingsAreStoredAndAnotherAccountRegisters() throws Exception {
        Activity dial = openDialPad();
        Api.getApPhoneUi().startSipSettingActivity(dial);
        Activity settings = go(dial);
        assertEquals("SipPhoneSettingActivity", settings.getClass().getSimpleName());
        assertTrue("the SIP phone is on", ((ToggleButton) id("switch_sip_phone")).isChecked());
        assertEquals("720P (1280 x 720)", textOf("tv_resolution_value"));
        assertEquals("30s", textOf("network_registration_timeout_value"));
        assertEquals("the resolution on its name's row", id("system_resolution_layout"), id("tv_resolution_value").getParent());
        assertEquals(id("system_resolution_layout"), text("分辨率").getParent());
        assertEquals("移动网络：开启", textOf("use_sip_phone"));
        tap(id("use_sip_phone"));
        assertEquals("移动网络：关闭", textOf("use_sip_phone"));

        tap(id("network_registration_timeout_layout"));
        type("dialog_clearance", "45");
        tap(id("dialog_sure"));
        assertEquals("45s", textOf("network_registration_timeout_value"));
        SharedPreferences engine = settings.getSharedPreferences("ngn_configuration", Context.MODE_PRIVATE);
        assertEquals("stored on 确定", 45, engine.getInt(NgnConfigurationEntry.NETWORK_REGISTRATION_TIMEOUT, 0));
        // the open dialog is built again when the screen is (turned, restored after the process ended)
        ActivityController<? extends Activity> turned = Robolectric.buildActivity(settings.getClass(), settings.getIntent()).setup();
        tap(turned.get().findViewById(com.taltanix.sdk.R.id.network_registration_timeout_layout));
        Bundle state = new Bundle();
        turned.pause().saveInstanceState(state).stop().destroy();
        turned = Robolectric.buildActivity(settings.getClass(), settings.getIntent()).setup(state);
        DialogFragment shown = (DialogFragment) turned.get().getFragmentManager().findFragmentByTag("");
        assertEquals("请输入1~1800之间的数值", ((TextView) shown.getDialog().findViewById(com.taltanix.sdk.R.id.dialog_title)).getText().toString());
        turned.pause().stop().destroy();
        tap(id("system_resolution_layout"));
        tap(text("1080P (1920 x 1080)"));
        assertEquals("1080P (1920 x 1080)", textOf("tv_resolution_value"));
        assertEquals("tmedia_pref_video_size_1080p", engine.getString(NgnConfigurationEntry.QOS_PREF_VIDEO_SIZE, null));
        assertFalse("registered again with the new settings only", Api.getApiPhone().isGPhoneRegister());

        tap(id("system_sip_layout"));
        Activity account = go(settings);
        assertEquals("8001", textOf("sip_account"));
        assertEquals("sip.example", textOf("sip_host"));
        type("sip_account", "8003");
        type("sip_password", "s8003pw");
        type("sip_port", "5060000000");
        tap(id("sip_save"));
        assertFalse("a port beyond 65535 is refused and the screen stays", account.isFinishing());
        type("sip_port", "5060");
        tap(id("sip_save"));
        back();
        waitFor("registered with the new account", () -> {
            Services.run();
            return Api.getApiPhone().isGPhoneRegister();
        });
        assertEquals("8003", engine.getString(NgnConfigurationEntry.IDENTITY_IMPI, null));
        assertEquals("sip:8003@sip.example", engine.getString(NgnConfigurationEntry.IDENTITY_IMPU, null));
        settings.finish();
        back();

        Api.getApPhoneUi().startUsbSettingActivity(dial);
        Activity usb = go(dial);
        assertEquals("USB 摄像头：关闭", textOf("switch_use_uvc_camera"));
        tap(id("switch_use_uvc_camera"));
        assertEquals("USB 摄像头：开启", textOf("switch_use_uvc_camera"));
        assertEquals("true", SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_UVC_CAMERA));
        Field producer = NgnProxyVideoProducerAdaptor.class.getDeclaredField("proxyVideoProducerClass");
        producer.setAccessible(true);
        assertEquals("video calls take the USB camera", NgnProxyUsbVideoProducer.class, producer.get(null));
        assertTrue("返回 a finger high", id("back").getHeight() >= 48 * usb.getResources().getDisplayMetrics().density);
        tap(text("返回"));
        assertTrue("返回 leaves the USB camera settings", usb.isFinishing());
    }

    /**
     * An incoming call and the phone's receivers: the call screen rings with the caller's
     * number, the accept button answers; hanging up the handset (the handset plug's broadcast) ends the call;
     * it is in the history as an answered incoming call.
     */
    @Test
    public void incomingCallIsAnsweredAndTheHandsetHangsUp() throws Exception {
        Activity dial = openDialPad();
        NgnAVSession ringing = NgnAVSession.takeIncomingSession(GPhoneEngine.getEngine().getSipService().getSipStack(),
                NgnMediaType.Audio, "sip:8103@sip.example");
        settle();
        Activity call = go(dial);
        assertEquals("GphoneActivity", call.getClass().getSimpleName());
        assertEquals(call.getString(com.taltanix.sdk.R.string.string_call_incoming), textOf("tv_state"));
        assertEquals("8103", textOf("tv_contact_name"));
        screenshot("phone-incoming");
        tap(id("accept_call_btn"));
        assertEquals(NgnInviteSession.InviteState.INCALL, ringing.getState());
        assertEquals(call.getString(com.taltanix.sdk.R.string.string_incall), textOf("view_call_incall_audio_textView_info"));

        call.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        waitFor("the call screen to close", call::isFinishing);
        assertFalse(Api.getApiPhone().isGPhoneInCall());
        List<GPhoneHistoryInfo> history = Api.getApiPhone().getObservableHistoryInfos();
        assertEquals(GPhoneHistoryInfo.StatusType.Incoming, history.get(history.size() - 1).getmStatus());
    }
}
