/*
 * Lets the user pick the video conference resolution, frame rate, bit rate and audio codec from
 * fixed option lists, and toggle auto screen. Each choice is saved to SettingManager at once.
 * onCreate wires the clicks and fills the option lists, and onResume reads the stored values back
 * into the labels. handleClick opens a MenuDialog whose listener writes the chosen value. Choosing
 * a value that differs from the stored one also sets WHETHER_LOAD_CONFIGURATION to "false". Two
 * rows open VideoConfStreamSettingActivity, one for the main stream and one for the other stream.
 */
package com.taltanix.videoconference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.setting.MenuDialog;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/video/conference/setting")
public class VideoConferenceSettingActivity extends BaseActivity implements View.OnClickListener {

    private List<String> bitRates = new ArrayList<>();
    private List<String> frameRates = new ArrayList<>();
    private List<String> resolutions = new ArrayList<>();
    /**
     * Menu labels for resolution, filled from resolutions through resolutionIndexes in
     * populateOptions.
     */
    private List<String> selectedResolutions = new ArrayList<>();
    private TextView resolutionValue;
    private TextView frameRateValue;
    private TextView bitRateValue;
    private TextView voiceFormatValue;

    /**
     * 分辨率菜单listener
     */
    private int[] resolutionIndexes = {0, 2, 4, 6};
    private MenuDialog.OnMenuItemClickLister resolutionMenuListener = new MenuDialog.OnMenuItemClickLister() {
        @Override
        public void onMenuItemClick(int position) {
            resolutionValue.setText(selectedResolutions.get(position));
            // The new value is compared as a string with the stored value, so the flag is cleared
            // only on a real change; the new value is saved in every case.
            if (!(resolutionIndexes[position] + "").equals(SettingManager.getInstance().getValue(SettingManager.SettingKey.VID_CONF_VIDCODE))) {
                //参数发生改变，标记为不再使用加载的配置
                SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
            }
            SettingManager.getInstance().setValue(SettingManager.SettingKey.VID_CONF_VIDCODE, resolutionIndexes[position] + "");
        }
    };

    /**
     * 帧率菜单
     */
    private MenuDialog.OnMenuItemClickLister frameRateMenuListener = new MenuDialog.OnMenuItemClickLister() {
        @Override
        public void onMenuItemClick(int position) {
            frameRateValue.setText(frameRates.get(position));
            // Stores the plain number string, such as "15", taken from frameRates rather than from
            // the "15fps" menu label.
            if (!(frameRates.get(position)).equals(SettingManager.getInstance().getValue(SettingManager.SettingKey.VID_CONF_VIDFMT))) {
                //参数发生改变，标记为不再使用加载的配置
                SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
            }
            SettingManager.getInstance().setValue(SettingManager.SettingKey.VID_CONF_VIDFMT, frameRates.get(position));
        }
    };

    /**
     * 比特率菜单
     */
    private MenuDialog.OnMenuItemClickLister bitRateMenuListener = new MenuDialog.OnMenuItemClickLister() {
        @Override
        public void onMenuItemClick(int position) {
            bitRateValue.setText(bitRates.get(position));
            // Same pattern as frame rate: the stored value is the bare string, such as "512000",
            // without the "bps" shown in the menu.
            if (!(bitRates.get(position)).equals(SettingManager.getInstance().getValue(SettingManager.SettingKey.VID_CONF_BITRATE))) {
                //参数发生改变，标记为不再使用加载的配置
                SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
            }
            SettingManager.getInstance().setValue(SettingManager.SettingKey.VID_CONF_BITRATE, bitRates.get(position));
        }
    };

    private List<String> audioCodecs = new ArrayList<>();
    private MenuDialog.OnMenuItemClickLister audioMenuListener = new MenuDialog.OnMenuItemClickLister() {
        @Override
        public void onMenuItemClick(int position) {
            voiceFormatValue.setText(audioCodecs.get(position));
            // The audio codec is stored as its menu position, so "AudCode_G729" is saved as "4".
            // onResume reads it back as an int to index audioCodecs, so the list order must stay
            // fixed.
            if (!(position + "").equals(SettingManager.getInstance().getValue(SettingManager.SettingKey.VID_CONF_AUDCODE))) {
                //参数发生改变，标记为不再使用加载的配置
                SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
            }
            SettingManager.getInstance().setValue(SettingManager.SettingKey.VID_CONF_AUDCODE, position + "");
        }
    };

    private CompoundButton.OnCheckedChangeListener autoScreenListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Stores "true" or "false" and, unlike the menus, never touches
            // WHETHER_LOAD_CONFIGURATION.
            SettingManager.getInstance().setValue(SettingManager.SettingKey.VID_CONF_AUTO_SCREEN, isChecked + "");
        }
    };


    /**
     * The stored settings are indexes into these lists, so the order of entries must not change.
     * Each call appends, so it runs once, from onCreate, before onResume reads the lists.
     */
    private void populateOptions() {
        bitRates.add("192000");
        bitRates.add("256000");
        bitRates.add("320000");
        bitRates.add("512000");
        bitRates.add("768000");
        bitRates.add("1024000");

        resolutions.add("VidFmt_Cif");
        resolutions.add("VidFmt_480");
        resolutions.add("VidFmt_4Cif");
        resolutions.add("VidFmt_576");
        resolutions.add("VidFmt_720");
        resolutions.add("VidFmt_1080");
        resolutions.add("VidFmt_Vga");
        resolutions.add("VidFmt_Svga");
        resolutions.add("VidFmt_Xga");
        resolutions.add("VidFmt_Sxga");
        resolutions.add("VidFmt_Uxga");
        resolutions.add("VidFmt_Qxga");
        resolutions.add("VidFmt_Qsxga");
        resolutions.add("VidFmt_Wxga");
        resolutions.add("VidFmt_Wxga_800");
        resolutions.add("VidFmt_Wxga_900");
        resolutions.add("VidFmt_2M_4B3");
        resolutions.add("VidFmt_5M_4B3");
        resolutions.add("VidFmt_3D2M_4B3");
        resolutions.add("VidFmt_4M_16B9");
        resolutions.add("VidFmt_8M_4B3");
        resolutions.add("VidFmt_3288X2468");
        resolutions.add("VidFmt_12D5M_4B3");
        resolutions.add("VidFmt_Auto");
        resolutions.add("VidFmt_Cnt");

        frameRates.add("5");
        frameRates.add("8");
        frameRates.add("10");
        frameRates.add("15");
        frameRates.add("20");
        frameRates.add("25");
        frameRates.add("30");

        audioCodecs.add("AudCode_G711A");
        audioCodecs.add("AudCode_G711U");
        audioCodecs.add("AudCode_G723");
        audioCodecs.add("AudCode_G728");
        audioCodecs.add("AudCode_G729");
        audioCodecs.add("AudCode_G722");
        audioCodecs.add("AudCode_MP3");
        audioCodecs.add("AudCode_AACPlus");
        audioCodecs.add("AudCode_AAC");
        audioCodecs.add("AudCode_G722_1");
        audioCodecs.add("AudCode_G722_1C");
        audioCodecs.add("AudCode_G722_Auto");
        audioCodecs.add("AudCode_G722_Cnt");

        // Must run after resolutions is filled, because it copies entries at the positions given
        // in resolutionIndexes.
        for (int i = 0; i < resolutionIndexes.length; i++) {
            selectedResolutions.add(resolutions.get(resolutionIndexes[i]));
        }
    }

    private static JoinPoint.StaticPart clickPoint = null;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile", VideoConferenceSettingActivity.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.VideoConferenceSettingActivity", "android.view.View", "v", "", "void"), 190);
    }

    //点击经AopClickAspect处理后交给handleClick
    @Override
    public void onClick(View v) {
        // Builds the join point with this as both this and target, calls beforePoint, then hands
        // SettingClickClosure, holding this, v and joinPoint, to onViewClicked.
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        aspect.onViewClicked(new VideoConferenceSettingClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Back finishes the activity and returns early. The menu branches each build a fresh
     * MenuDialog whose listener saves the pick. Any other id shows an unknown-operation toast.
     */
    static final void handleClick(VideoConferenceSettingActivity that, View v, JoinPoint joinPoint) {
        if(v.getId() == R.id.back){
            that.finish();
            return;
        }
        if (v.getId() == R.id.resolution_choose) {
            MenuDialog menuDialog = new MenuDialog();
            for (int i = 0; i < that.selectedResolutions.size(); i++) {
                menuDialog.addItem(that.selectedResolutions.get(i));
            }
            menuDialog.setListener(that.resolutionMenuListener);
            menuDialog.show(that.getFragmentManager(), "");
        } else if (v.getId() == R.id.frame_rate_choose) {
            MenuDialog menuDialog = new MenuDialog();
            for (int i = 0; i < that.frameRates.size(); i++) {
                menuDialog.addItem(that.frameRates.get(i) + "fps");
            }
            menuDialog.setListener(that.frameRateMenuListener);
            menuDialog.show(that.getFragmentManager(), "");
        } else if (v.getId() == R.id.bit_rate_choose) {
            MenuDialog menuDialog = new MenuDialog();
            for (int i = 0; i < that.bitRates.size(); i++) {
                menuDialog.addItem(that.bitRates.get(i) + "bps");
            }
            menuDialog.setListener(that.bitRateMenuListener);
            menuDialog.show(that.getFragmentManager(), "");
        } else if (v.getId() == R.id.voice_format_choose) {
            MenuDialog menuDialog = new MenuDialog();
            for (int i = 0; i < that.audioCodecs.size(); i++) {
                menuDialog.addItem(that.audioCodecs.get(i));
            }
            menuDialog.setListener(that.audioMenuListener);
            menuDialog.show(that.getFragmentManager(), "");
        } else if (v.getId() == R.id.relativeLayout_mian_stream_settings) {
            Intent intent = new Intent(that, VideoConfStreamSettingActivity.class);
            // The isMainStream extra tells VideoConfStreamSettingActivity which stream to edit;
            // the other row passes false.
            intent.putExtra("isMainStream", true);
            that.startActivity(intent);
        } else if (v.getId() == R.id.relativeLayout_other_stream_settings) {
            Intent intent = new Intent(that, VideoConfStreamSettingActivity.class);
            intent.putExtra("isMainStream", false);
            that.startActivity(intent);
        } else {
            UiUtils.showCenterToast(that.getResources().getString(R.string.video_conference_unknow_operation));
        }
    }

    private void bindClick(int id) {
        // Registers this activity as the click listener for the view with the given id in the
        // current layout.
        findViewById(id).setOnClickListener(VideoConferenceSettingActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_conference_setting_activity);
        bindClick(R.id.resolution_choose);
        bindClick(R.id.frame_rate_choose);
        bindClick(R.id.bit_rate_choose);
        bindClick(R.id.voice_format_choose);
        bindClick(R.id.relativeLayout_mian_stream_settings);
        bindClick(R.id.relativeLayout_other_stream_settings);
        bindClick(R.id.back);
        // Runs after setContentView and before onResume, so the option lists are filled before
        // onResume indexes into them.
        populateOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Labels are looked up and refreshed on every resume, so values saved elsewhere show on
        // return. The menu listeners write to these fields, which are set before any menu can
        // open.
        resolutionValue = findViewById(R.id.resolution_value);
        int resolutionIndex = SettingManager.getInstance().getInt(SettingManager.SettingKey.VID_CONF_VIDCODE);
        // The stored index is applied to the full resolutions list, not to selectedResolutions:
        // "4" shows "VidFmt_720".
        resolutionValue.setText(resolutions.get(resolutionIndex));
        frameRateValue = findViewById(R.id.frame_rate_value);
        String frameRate = SettingManager.getInstance().getValue(SettingManager.SettingKey.VID_CONF_VIDFMT);
        // Frame rate and bit rate are shown as stored, without the unit suffix the menus add.
        frameRateValue.setText(frameRate);
        bitRateValue = findViewById(R.id.bit_rate_value);
        String bitRate = SettingManager.getInstance().getValue(SettingManager.SettingKey.VID_CONF_BITRATE);
        bitRateValue.setText(bitRate);
        voiceFormatValue = findViewById(R.id.voice_format_value);
        int audioCodecIndex = SettingManager.getInstance().getInt(SettingManager.SettingKey.VID_CONF_AUDCODE);
        voiceFormatValue.setText(audioCodecs.get(audioCodecIndex));
        ToggleButton autoScreen = findViewById(R.id.switch_auto_screen);
        boolean isAutoScreen = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.VID_CONF_AUTO_SCREEN));
        // The checked state is restored before the listener is attached, so the first restore does
        // not write the setting. On later resumes the listener is already attached and writes back
        // the same value.
        autoScreen.setChecked(isAutoScreen);
        autoScreen.setOnCheckedChangeListener(autoScreenListener);
    }
}
