package com.taltanix.gphone.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

public class USBSettingActivity extends BaseActivity {

    private CompoundButton.OnCheckedChangeListener uvcCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Api.getApiPhone().registerUsbVideoProducer();
            } else {
                Api.getApiPhone().unregisterUsbVideoProducer();
            }
            SettingManager.getInstance().setValue(SettingManager.SettingKey.USE_UVC_CAMERA, "" + isChecked);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gphone_activity_usb_setting);

        ToggleButton switchUseUVCCamera = (ToggleButton) findViewById(R.id.switch_use_uvc_camera);
        switchUseUVCCamera.setChecked(Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_UVC_CAMERA)));
        switchUseUVCCamera.setOnCheckedChangeListener(uvcCheckListener);

        findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
    }
    private void onBackClick(View view) {
        finish();
    }
}
