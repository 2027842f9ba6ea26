/*
 * Presents the SIP phone settings and writes each change to one of two stores: the engine's
 * configuration service for network and media options, or SettingManager for app flags. onCreate
 * copies the current values from those stores into toggles and labels before attaching listeners.
 * Each handler saves its new value, most also clear WHETHER_LOAD_CONFIGURATION, and the
 * engine-level handlers unregister the SIP service when the engine is started and registered. Row
 * clicks go through one static dispatcher that opens the SIP account screen, a resolution menu or
 * a timeout editor.
 */
package com.taltanix.gphone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.taltanix.base.setting.MenuDialog;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.widget.EditValueDialog;
import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.gphone.base.GPhoneServiceController;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import org.fenvavia.ngn.NgnEngine;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.services.INgnSipService;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.fenvavia.tinyWRAP.MediaSessionMgr;
import org.fenvavia.tinyWRAP.tmedia_pref_video_size_t;

public class SipPhoneSettingActivity extends BaseToolbarActivity implements View.OnClickListener {

    private static final String logTag = SipPhoneSettingActivity.class.getName();

    /**
     * Pairs a video size constant with its menu label; equality compares only the size, and
     * toString supplies the label that the menu shows.
     */
    private static class Resolution {
        private final tmedia_pref_video_size_t size;
        private final String label;

        @Override
        public boolean equals(Object o) {
            return this.size.equals(((Resolution) o).size);
        }

        @Override
        public String toString() {
            return this.label;
        }

        /**
         * Searches resolutions by reference identity; if the size matches none of the three
         * entries it returns an empty string, so the label view shows blank.
         */
        static String labelFor(tmedia_pref_video_size_t size) {
            for (int i = 0; i < resolutions.length; ++i) {
                if (size == resolutions[i].size) {
                    return resolutions[i].label;
                }
            }
            return "";
        }

        private Resolution(String label, tmedia_pref_video_size_t size) {
            this.size = size;
            this.label = label;
        }
    }

    /**
     * Order matters: onClick adds menu items in this order, and resolutionMenuListener uses the
     * picked position directly as an index into this array.
     */
    private static final Resolution[] resolutions = new Resolution[]{
            new Resolution("480P (852 x 480)", tmedia_pref_video_size_t.tmedia_pref_video_size_480p),
            new Resolution("720P (1280 x 720)", tmedia_pref_video_size_t.tmedia_pref_video_size_720p),
            new Resolution("1080P (1920 x 1080)", tmedia_pref_video_size_t.tmedia_pref_video_size_1080p)
    };

    /**
     * Handles a pick from the resolution menu built in onClick; positions beyond the array are
     * ignored, so nothing is written.
     */
    private MenuDialog.OnMenuItemClickLister resolutionMenuListener = new MenuDialog.OnMenuItemClickLister() {
        @Override
        public void onMenuItemClick(int position) {
            TextView resolutionView = (TextView) findViewById(R.id.tv_resolution_value);
            if (position < resolutions.length) {
                resolutionView.setText(resolutions[position].label);

                final NgnEngine engine = (GPhoneEngine) GPhoneEngine.getEngine();
                final INgnConfigurationService configurationService = engine.getConfigurationService();

                // Compares with the stored value before overwriting it, so the load-configuration
                // flag is cleared only on a real change; for example, picking 720P while 720P is
                // stored leaves the flag as it was.
                if (!resolutions[position].size.toString().equals(configurationService.getString(NgnConfigurationEntry.QOS_PREF_VIDEO_SIZE, NgnConfigurationEntry.DEFAULT_QOS_PREF_VIDEO_SIZE))) {
                    SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
                }
                configurationService.putString(NgnConfigurationEntry.QOS_PREF_VIDEO_SIZE, resolutions[position].size.toString());

                if (!configurationService.commit()) {
                    Log.e(logTag, "Failed to commit() configuration");
                }

                // Besides persisting the size, makes it the media session manager's default at
                // once.
                MediaSessionMgr.defaultsSetPrefVideoSize(resolutions[position].size);

                final INgnSipService sipService = engine.getSipService();
                // Unregisters only when the engine is running and registered; otherwise the new
                // value is simply stored.
                if (engine.isStarted() && sipService.isRegistered()) {
                    sipService.unRegister();
                }
            }
        }
    };

    /**
     * Receives the confirmed text from the timeout editor opened in onClick; Integer.valueOf
     * throws NumberFormatException if that text is not an integer.
     */
    private EditValueDialog.OnValueConfirmListener timeoutListener = new EditValueDialog.OnValueConfirmListener() {
        @Override
        public void onValueConfirmed(String value) {
            // Adds the "s" suffix back so the display format matches what onCreate writes; for
            // example, "45" becomes "45s".
            timeoutValueView.setText(value + "s");
            final NgnEngine engine = (GPhoneEngine) GPhoneEngine.getEngine();
            final INgnConfigurationService configurationService = engine.getConfigurationService();

            configurationService.putInt(NgnConfigurationEntry.NETWORK_REGISTRATION_TIMEOUT, Integer.valueOf(value));
            if (!configurationService.commit()) {
                Log.e(logTag, "Failed to commit() configuration");
            }

            final INgnSipService sipService = engine.getSipService();
            if (engine.isStarted() && sipService.isRegistered()) {
                sipService.unRegister();
            }
        }
    };
    /**
     * Bound to the use_sip_phone toggle; it stores the NETWORK_USE_3G flag and commits, logging an
     * error when commit reports failure.
     */
    private CompoundButton.OnCheckedChangeListener use3gListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean vol) {
            // Cleared on every toggle, even when the value ends up the same.
            SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
            final NgnEngine engine = (GPhoneEngine) GPhoneEngine.getEngine();
            final INgnConfigurationService configurationService = engine.getConfigurationService();
            configurationService.putBoolean(NgnConfigurationEntry.NETWORK_USE_3G, vol);
            if (!configurationService.commit()) {
                Log.e(logTag, "Failed to commit() configuration");
            }
            final INgnSipService sipService = engine.getSipService();
            if (engine.isStarted() && sipService.isRegistered()) {
                sipService.unRegister();
            }
        }
    };
    /**
     * Starts or stops the phone service with this activity as the context, then records the choice
     * per user by appending the user id to the USE_SIPPHONE key.
     */
    private CompoundButton.OnCheckedChangeListener sipSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean vol) {
            if (vol) {
                GPhoneServiceController.getInstance().startService(SipPhoneSettingActivity.this);
            } else {
                GPhoneServiceController.getInstance().stopService(SipPhoneSettingActivity.this);
            }
            String userId = Api.getApiAuth().getMyContactInfo().id;
            // Stored as the text "true" or "false", which onCreate reads back with
            // Boolean.parseBoolean; a missing value parses as false.
            SettingManager.getInstance().setKeyValue(SettingManager.SettingKey.USE_SIPPHONE + userId, "" + vol);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
        }
    };
    /**
     * Registers or unregisters the USB video producer, then stores the choice under one key shared
     * by all users, not a per-user key.
     */
    private CompoundButton.OnCheckedChangeListener uvcCameraListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean vol) {
            if (vol) {
                Api.getApiPhone().registerUsbVideoProducer();
            } else {
                Api.getApiPhone().unregisterUsbVideoProducer();
            }
            SettingManager.getInstance().setValue(SettingManager.SettingKey.USE_UVC_CAMERA, "" + vol);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
        }
    };
    /**
     * Stores the full-screen video flag, commits it, and unregisters an active SIP registration in
     * the same way as the other engine handlers.
     */
    private CompoundButton.OnCheckedChangeListener videoCapture = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean vol) {
            final NgnEngine engine = (GPhoneEngine) GPhoneEngine.getEngine();
            final INgnConfigurationService configurationService = engine.getConfigurationService();
            configurationService.putBoolean(NgnConfigurationEntry.GENERAL_FULL_SCREEN_VIDEO, vol);
            if (!configurationService.commit()) {
                android.util.Log.e(logTag, "Failed to commit() configuration");
            }
            final INgnSipService sipService = engine.getSipService();
            if (engine.isStarted() && sipService.isRegistered()) {
                sipService.unRegister();
            }
        }
    };
    /**
     * Kept as a field because timeoutListener and the static click handler both use it after
     * onCreate.
     */
    private TextView timeoutValueView;

    @Override
    public void onClick(View view) {
        onClick(this, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gphone_activity_phone_setting);

        setTitleRes(R.string.net_phone_setting);

        ToggleButton switchBtn;
        final TextView resolutionView;
        // This single configuration service supplies every engine-backed starting value read
        // below.
        final INgnConfigurationService configurationService = ((GPhoneEngine) GPhoneEngine.getEngine()).getConfigurationService();

        findViewById(R.id.system_sip_layout).setOnClickListener(this);
        findViewById(R.id.system_resolution_layout).setOnClickListener(this);
        findViewById(R.id.sip_choose_layout).setOnClickListener(this);
        findViewById(R.id.network_registration_timeout_layout).setOnClickListener(this);

        // switchBtn is reused for three toggles; each one gets its checked state before its
        // listener is attached, so setting the starting state fires no handler.
        switchBtn = (ToggleButton) findViewById(R.id.use_sip_phone);
        // Defaults to true when nothing is stored.
        switchBtn.setChecked(configurationService.getBoolean(NgnConfigurationEntry.NETWORK_USE_3G, true));
        switchBtn.setOnCheckedChangeListener(use3gListener);

        switchBtn = (ToggleButton) findViewById(R.id.switch_sip_phone);
        String userId = Api.getApiAuth().getMyContactInfo().getId();
        // Reads the same user-scoped key that sipSwitchListener writes.
        switchBtn.setChecked(Boolean.parseBoolean(SettingManager.getInstance().getKeyValue(SettingManager.SettingKey.USE_SIPPHONE + userId)));
        switchBtn.setOnCheckedChangeListener(sipSwitchListener);

        resolutionView = (TextView) findViewById(R.id.tv_resolution_value);
        final String pref_video_size = configurationService.getString(NgnConfigurationEntry.QOS_PREF_VIDEO_SIZE, NgnConfigurationEntry.DEFAULT_QOS_PREF_VIDEO_SIZE);
        // Converts the stored string back to a size constant and shows its label, or blank when it
        // matches no entry.
        resolutionView.setText(Resolution.labelFor(tmedia_pref_video_size_t.valueOf(pref_video_size)));

        timeoutValueView = (TextView) findViewById(R.id.network_registration_timeout_value);
        // Defaults to 30 when unset; for example, an unset value displays as "30s".
        int timeoutValue = configurationService.getInt(NgnConfigurationEntry.NETWORK_REGISTRATION_TIMEOUT, 30);
        timeoutValueView.setText(timeoutValue + "s");

        switchBtn = (ToggleButton) findViewById(R.id.switch_use_uvc_camera);
        switchBtn.setChecked(Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_UVC_CAMERA)));
        switchBtn.setOnCheckedChangeListener(uvcCameraListener);
    }

    /**
     * Chooses the action by view id; ids with no matching branch do nothing.
     */
    private static void onClick(SipPhoneSettingActivity activity, View view) {
        int id = view.getId();
        if (id == R.id.system_sip_layout) {
            activity.startActivity(new Intent(activity, SipSettingActivity.class));
        } else if (id == R.id.system_resolution_layout) {
            // A new menu is built on every click, so its item positions always match the current
            // order of resolutions.
            MenuDialog dialog = new MenuDialog();
            for (Resolution resolution : resolutions) {
                dialog.addItem(resolution.toString());
            }
            dialog.setListener(activity.resolutionMenuListener);
            dialog.show(activity.getFragmentManager(), "");
        } else if (id == R.id.network_registration_timeout_layout) {
            // The displayed value carries an "s" suffix that has to be stripped before editing
            String value = activity.timeoutValueView.getText().toString().replace("s", "");
            // Opens the editor with the number left after stripping and the bounds 1 and 1800; for
            // example, "30s" opens as "30".
            EditValueDialog editValueDialog = new EditValueDialog(value, 1, 1800);
            editValueDialog.setListener(activity.timeoutListener);
            editValueDialog.show(activity.getFragmentManager(), "");
        }
    }
}
