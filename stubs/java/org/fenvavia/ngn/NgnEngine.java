// Stand-in for org.fenvavia.ngn.NgnEngine (SIP engine, not served): the shared engine with its
// services; start and stop set the started flag (no native stack is loaded).
package org.fenvavia.ngn;

import android.app.NotificationManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.services.INgnSipService;
import org.fenvavia.ngn.services.NgnConfigurationService;
import org.fenvavia.ngn.services.NgnContactService;
import org.fenvavia.ngn.services.NgnHistoryService;
import org.fenvavia.ngn.services.NgnSipService;
import org.fenvavia.ngn.services.NgnSoundService;

public class NgnEngine {
    protected static NgnEngine sInstance;

    protected boolean mStarted;
    protected final NotificationManager mNotifManager;
    private final INgnConfigurationService configurationService;
    private final INgnSipService sipService = new NgnSipService();
    private final NgnHistoryService historyService = new NgnHistoryService();
    private final NgnContactService contactService;
    private final NgnSoundService soundService;

    public static NgnEngine getInstance() {
        if (sInstance == null) {
            sInstance = new NgnEngine();
        }
        return sInstance;
    }

    protected NgnEngine() {
        Context context = Utils.getApp();
        mNotifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        configurationService = new NgnConfigurationService(context);
        contactService = new NgnContactService(context);
        soundService = new NgnSoundService(context);
    }

    public boolean start() {
        mStarted = true;
        return true;
    }

    public boolean stop() {
        if (sipService.isRegistered()) {
            sipService.unRegister();
        }
        soundService.stopRingTone();
        mStarted = false;
        return true;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public INgnConfigurationService getConfigurationService() {
        return configurationService;
    }

    public INgnSipService getSipService() {
        return sipService;
    }

    public NgnHistoryService getHistoryService() {
        return historyService;
    }

    public NgnContactService getContactService() {
        return contactService;
    }

    public NgnSoundService getSoundService() {
        return soundService;
    }
}
