/*
 * Reacts to broadcasts that carry a "state" int extra. A value of 0 hangs up all calls unless the
 * current session has its speaker on. A value of 1 turns the current session's speaker off, posts
 * a GPhoneBean event and calls ProximityController.onSensorNear. Intents without the extra, or
 * with other values, are ignored.
 */
package com.taltanix.gphone.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.gphone.bean.GPhoneBean;

import org.fenvavia.ngn.sip.NgnAVSession;
import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HandlePlugReceiver extends BroadcastReceiver {
    public static final Logger LOGGER = LoggerFactory.getLogger(HandlePlugReceiver.class);

    private final String logTag = HandlePlugReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            if (intent.getIntExtra("state", 0) == 0) {
                Log.d(logTag, "Handle hand up");
                LOGGER.debug("Handle hand up");
                NgnAVSession session = NgnAVSession.getSession(GPhoneEngine.sessionId);
                // A missing session counts the same as speaker off, so hangUpAll still runs.
                if (session == null || !session.isSpeakerOn()) {
                    ProximityController.getInstance().hangUpAll();
                }
            } else if (intent.getIntExtra("state", 0) == 1) {
                Log.d(logTag, "Handle pickup");
                LOGGER.debug( "Handle pickup");
                // onSensorNear runs even when no session is found; only the speaker change and
                // event need one.
                NgnAVSession session = NgnAVSession.getSession(GPhoneEngine.sessionId);
                if (session != null) {
                    session.setSpeakerphoneOn(false);
                    EventBus.getDefault().post(new GPhoneBean());
                }
                ProximityController.getInstance().onSensorNear();
            }
        }

    }
}
