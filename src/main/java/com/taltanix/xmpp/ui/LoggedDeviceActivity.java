/*
 * Settings screen for the phone-mute option stored under IS_GDESK_LOGIN_NOTICE. onResume reads the
 * stored string and shows it as the mute row's selected state and icon. Tapping the row either
 * turns mute off at once or opens a confirmation dialog, and only the dialog's confirm item turns
 * mute on. A selected row always pairs with a stored "false", and an unselected row with "true".
 */
package com.taltanix.xmpp.ui;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.widget.dialog.ListDialog;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * 已登录设备列表
 */
public class LoggedDeviceActivity extends BaseActivity {

    static {
        LoggerFactory.getLogger(LoggedDeviceActivity.class.getName());
    }

    private static final String TAG = LoggedDeviceActivity.class.getSimpleName();

    private LinearLayout phoneMuteLayout;
    private ImageView phoneMuteIcon;
    private ListDialog dialog;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_logged_device);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Boolean.parseBoolean returns false for a missing or unrecognised value, so an unset
        // option shows as muted (selected, with the white icon).
        boolean isPhoneMute = Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.IS_GDESK_LOGIN_NOTICE));
        if (isPhoneMute) {
            phoneMuteLayout.setSelected(false);
            phoneMuteIcon.setImageDrawable(getDrawable(R.drawable.icon_turn_off_ringtone_grey));
        } else {
            phoneMuteLayout.setSelected(true);
            phoneMuteIcon.setImageDrawable(getDrawable(R.drawable.icon_turn_off_ringtone_white));
        }
    }

    private void initViews() {

        TextView tvTitle = findViewById(R.id.tv_title);
        TextPaint tp = tvTitle.getPaint();
        tp.setFakeBoldText(true);

        findViewById(R.id.img_close).setOnClickListener(this::onCloseClick);
        phoneMuteIcon = findViewById(R.id.img_phone_mute);
        phoneMuteLayout = findViewById(R.id.ll_phone_mute);
        phoneMuteLayout.setOnClickListener(this::onPhoneMuteClick);

    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    private void onPhoneMuteClick(View v) {
        // Turning mute off needs no confirmation and is saved right away; turning it on goes
        // through showMuteDialog.
        if (phoneMuteLayout.isSelected()) {
            phoneMuteLayout.setSelected(false);
            phoneMuteIcon.setImageDrawable(getDrawable(R.drawable.icon_turn_off_ringtone_grey));
            SettingManager.getInstance().setValue(SettingManager.SettingKey.IS_GDESK_LOGIN_NOTICE,"true");
        } else {
            showMuteDialog();
        }
    }

    private void showMuteDialog() {
        List<String> options = new ArrayList<>();
        // Colours match options by index, so the confirm entry uses md_red_500.
        int[] color = {0, R.color.md_red_500};
        options.add("启用手机静音后，手机应急通将不再接收新消息通知");
        options.add(getString(R.string.xmpp_phone_mute));
        // The dialog is built once and reused; later calls only refresh its items.
        if (dialog == null) {
            dialog = new ListDialog(activity, options, color, this::onDialogItemClick);
        } else {
            dialog.updateItems(options);
        }
        dialog.show();
    }

    private void onDialogItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
        // Items are matched by their text, so only the confirm entry changes state and saves
        // "false"; tapping the explanatory line just dismisses the dialog.
        if (getString(R.string.xmpp_phone_mute).equals(item)) {
            phoneMuteLayout.setSelected(true);
            phoneMuteIcon.setImageDrawable(getDrawable(R.drawable.icon_turn_off_ringtone_white));
            SettingManager.getInstance().setValue(SettingManager.SettingKey.IS_GDESK_LOGIN_NOTICE,"false");
        }
        dialog.dismiss();
    }
}
