// Stand-in for org.fenvavia.ngn.services.impl.NgnSoundService (SIP engine, not served): the ring tone
// of incoming calls.
package org.fenvavia.ngn.services;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

public class NgnSoundService {
    private final Context context;
    private Ringtone ringtone;

    public NgnSoundService(Context context) {
        this.context = context;
    }

    public synchronized void startRingTone() {
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.play();
        }
    }

    public synchronized void stopRingTone() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }
}
