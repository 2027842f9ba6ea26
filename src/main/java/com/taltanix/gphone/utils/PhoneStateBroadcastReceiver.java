/*
 * Turns hardware key broadcasts into call and push-to-talk actions. Dock button events are told
 * apart by their key code, scan code and action extras: one pair hangs up, two pairs accept the
 * call by switching to the earpiece, and one pair drives PTT press and release. Several other
 * broadcast actions map straight to PTT press or release. Every PTT action goes through
 * handlePttKey to the intercom API.
 */
package com.taltanix.gphone.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.gphone.bean.GPhoneBean;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IIntercomApi;

import org.fenvavia.ngn.sip.NgnAVSession;
import org.greenrobot.eventbus.EventBus;

public class PhoneStateBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = PhoneStateBroadcastReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.intuito.action.DOCK_BUTTON_EVENT".equals(intent.getAction())) {
            // Missing extras default to -1, which matches none of the code pairs below, so such an
            // intent does nothing.
            int keyCode = intent.getIntExtra("extra_key_code", -1);
            int scanCode = intent.getIntExtra("extra_scan_code", -1);
            int extraAction = intent.getIntExtra("extra_action", -1);
            Log.d(TAG, "onReceive: keyCode = " + keyCode + ", scanCode = " + scanCode + ", extraAction = " + extraAction);
            // Hang-up is skipped while the current session has its speaker on; with no session it
            // still hangs up.
            if (scanCode == 88
                    && keyCode == 142) {
                NgnAVSession session = NgnAVSession.getSession(GPhoneEngine.sessionId);
                if (session == null || !session.isSpeakerOn()) {
                    ProximityController.getInstance().hangUpAll();
                }
                Log.i(TAG, "收到HandUp广播");
            }
            // This pair accepts whatever the action extra is, while the next pair accepts only
            // when the action is 0.
            if (scanCode == 87
                    && keyCode == 141) {
                NgnAVSession session = NgnAVSession.getSession(GPhoneEngine.sessionId);
                if (session != null) {
                    session.setSpeakerphoneOn(false);
                    EventBus.getDefault().post(new GPhoneBean());
                }
                ProximityController.getInstance().onSensorNear();
                Log.i(TAG, "收到ACCEPT_CALL广播");
            }
            if (scanCode == 61 && keyCode == 138 && extraAction == 0) {
                NgnAVSession session = NgnAVSession.getSession(GPhoneEngine.sessionId);
                if (session != null) {
                    session.setSpeakerphoneOn(false);
                    EventBus.getDefault().post(new GPhoneBean());
                }
                ProximityController.getInstance().onSensorNear();
                Log.i(TAG, "收到ACCEPT_CALL广播");
            }

            // Same key pair: action 0 is the press and action 1 the release; other action values
            // do nothing.
            if (scanCode == 59 && keyCode == 137 && extraAction == 0) {
                Log.i(TAG, "PTT 按下");
                handlePttKey(true);
            }
            if (scanCode == 59 && keyCode == 137 && extraAction == 1) {
                Log.i(TAG, "PTT 松开");
                handlePttKey(false);
            }
        } else if ("android.intent.action.PTT.down".equals(intent.getAction()) ||
                "com.caltta.echat.hotkey.ptt.down".equals(intent.getAction())) {
            Log.i(TAG, "PTT 按下");
            handlePttKey(true);
        } else if ("android.intent.action.PTT.up".equals(intent.getAction()) ||
                "com.caltta.echat.hotkey.ptt.up".equals(intent.getAction())) {
            Log.i(TAG, "PTT 松开");
            handlePttKey(false);
        } else if ("com.android.action.OPEN_THIRDPARTY_PTT_APPLICATION".equals(intent.getAction())) {
                // The boolean extra picks press or release, and a missing extra counts as release.
                handlePttKey(intent.getBooleanExtra("fromPttDown", false));
        }
    }

    /**
     * Does nothing when no intercom API is available, so PTT keys are dropped without error.
     */
    private void handlePttKey(boolean isPressed) {
        IIntercomApi api = Api.getApiIntercom();
        if (api != null) {
            api.handlePTTKeyEvent(isPressed);
        }
    }

}
