/*
 * Lets the user view and edit the main and backup server address and port, plus switches for using
 * the backup server and for SSL. onCreate reads both flags and the four address fields from
 * SettingManager, sets the toggles before attaching their listeners, and lays out the backup
 * section to match. The backup toggle only changes visibility and useStandbyIp. The SSL toggle at
 * once sets HttpManager's protocol prefix and stores USE_SSL. The menu's confirm item calls
 * saveServerSettings, which validates the fields, hands them to the auth API and closes the
 * screen.
 */
package com.taltanix.auth.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.taltanix.base.net.base.HttpManager;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

public class ServerSettingActivity extends BaseToolbarActivity {
    private EditText mainIpEdit, mainPortEdit, backupIpEdit, backupPortEdit;
    private ToggleButton standbyIpToggle, sslToggle;
    private View standbyLine;
    private TextView mainIpLabel, backupIpLabel;
    private LinearLayout backupSettingLayout;
    /**
     * Mirror the toggle states. saveServerSettings reads these flags at save time, not the toggles
     * themselves.
     */
    private boolean useStandbyIp, useSsl;

    /**
     * Parses a port string, returning -1 when it is not a valid int so the range check rejects it.
     */
    private int parsePort(String port) {
        try {
            return Integer.parseInt(port);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * With the backup option on, all four fields are required. Otherwise only the main pair is
     * required, yet the backup text is still passed along as typed. Each address must pass
     * CommonUtils.isValidDomain and each port must lie in 0 to 65535, with main checked before
     * backup. The first failure shows its toast and returns without saving.
     */
    private void saveServerSettings() {
        String mainIp = mainIpEdit.getText().toString();
        String mainPort = mainPortEdit.getText().toString();
        String backupIp = backupIpEdit.getText().toString();
        String backupPort = backupPortEdit.getText().toString();

        if (useStandbyIp) {
            if (!mainIp.isEmpty() && !mainPort.isEmpty() && !backupIp.isEmpty() && !backupPort.isEmpty()) {
                if (!CommonUtils.isValidDomain(mainIp)) {
                    ToastUtils.showShort(R.string.incorrect_main_domain);
                    return;
                }
                if (!CommonUtils.isValidDomain(backupIp)) {
                    ToastUtils.showShort(R.string.incorrect_backup_domain);
                    return;
                }
                // Parsed only after the emptiness check above. For example, "70000" parses but
                // exceeds 65535 and is rejected, while "8080" passes.
                int mainPortInt = parsePort(mainPort);
                if (mainPortInt < 0 || mainPortInt > 65535) {
                    ToastUtils.showShort(getString(R.string.incorrect_main_port));
                    return;
                }

                int backupPortInt = parsePort(backupPort);
                if (backupPortInt < 0 || backupPortInt > 65535) {
                    ToastUtils.showShort(getString(R.string.incorrect_backup_port));
                    return;
                }
                // useStandbyIp is saved together with the addresses, so the stored choice matches
                // the toggle.
                Api.getApiAuth().saveServerUrlData(mainIp, mainPort, backupIp, backupPort, useStandbyIp);
                finish();
            } else {
                ToastUtils.showShort(R.string.domain_and_port_cannot_be_null);
            }
        } else if (!mainIp.isEmpty() && !mainPort.isEmpty()) {
            if (!CommonUtils.isValidDomain(mainIp)) {
                ToastUtils.showShort(getString(R.string.incorrect_domain));
                return;
            }
            int mainPortInt = parsePort(mainPort);
            if (mainPortInt < 0 || mainPortInt > 65535) {
                ToastUtils.showShort(getString(R.string.incorrect_port));
                return;
            }

            Api.getApiAuth().saveServerUrlData(mainIp, mainPort, backupIp, backupPort, useStandbyIp);
            finish();
        } else {
            ToastUtils.showShort(R.string.domain_and_port_cannot_be_null);
        }
        // The validation returns above skip this line. When reached, it hands the current useSsl
        // flag to HttpManager.
        HttpManager.getInstance().configureSsl(useSsl);
    }

    /**
     * Fills the four fields from the stored SERVER_IP1/PORT1 and SERVER_IP2/PORT2 settings.
     * onCreate calls it last, after the toggles and visibility are set.
     */
    private void loadSettings() {
        mainIpEdit.setText(SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP1));
        mainPortEdit.setText(SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_PORT1));
        backupIpEdit.setText(SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP2));
        backupPortEdit.setText(SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_PORT2));
    }

    /**
     * The main and backup labels and the backup section show only when the backup option is on,
     * and the separator line takes the opposite state. The block at the end of onCreate applies
     * the same rule and must stay in step with this listener.
     */
    private CompoundButton.OnCheckedChangeListener standbyIpListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            useStandbyIp = isChecked;
            if (useStandbyIp) {
                standbyLine.setVisibility(View.GONE);
                mainIpLabel.setVisibility(View.VISIBLE);
                backupIpLabel.setVisibility(View.VISIBLE);
                backupSettingLayout.setVisibility(View.VISIBLE);
            } else {
                standbyLine.setVisibility(View.VISIBLE);
                mainIpLabel.setVisibility(View.GONE);
                backupIpLabel.setVisibility(View.GONE);
                backupSettingLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Unlike the backup toggle, this one takes effect at once: the protocol prefix and the stored
     * USE_SSL value change even if the user leaves without saving.
     */
    private CompoundButton.OnCheckedChangeListener sslListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            useSsl = isChecked;
            // 根据开关状态设置协议前缀
            if (useSsl) {
                HttpManager.getInstance().setProtocolPrefix("https://");
            } else {
                HttpManager.getInstance().setProtocolPrefix("http://");
            }
            // 保存用户选择
            SettingManager.getInstance().setValue(SettingManager.SettingKey.USE_SSL, String.valueOf(useSsl));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serversetting);
        setTitleRes(R.string.serversetting);

        // The intercom API can be absent, hence the null check. When it is present, its key-event
        // handling is turned off here.
        if (Api.getApiIntercom() != null) {
            Api.getApiIntercom().setUseIntercomKeyEvent(false);
        }

        mainIpEdit = (EditText) findViewById(R.id.serversetting_ip1);
        mainPortEdit = (EditText) findViewById(R.id.serversetting_port1);
        backupIpEdit = (EditText) findViewById(R.id.serversetting_ip2);
        backupPortEdit = (EditText) findViewById(R.id.serversetting_port2);
        standbyIpToggle = (ToggleButton) findViewById(R.id.toggleButton_standby_IP);
        sslToggle = findViewById(R.id.toggle_button_ssl);
        mainIpLabel = (TextView) findViewById(R.id.ip_serve_1);
        backupIpLabel = (TextView) findViewById(R.id.ip_serve_2);
        backupSettingLayout = (LinearLayout) findViewById(R.id.ip_serve_2_setting);
        standbyLine = findViewById(R.id.toggleButton_line);

        // Settings are stored as strings, and a missing or empty value is treated as "false".
        // Boolean.parseBoolean returns true only for "true" in any letter case, so a stored "yes"
        // also reads as false.
        String useStandbyAddrStr = SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_STANDBY_IP);
        if (TextUtils.isEmpty(useStandbyAddrStr)) {
            useStandbyAddrStr = "false";
        }
        // This local variable shadows the useSsl field, which is why the field is written through
        // this.useSsl below.
        String useSsl = SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_SSL);

        useSsl = TextUtils.isEmpty(useSsl) ? "false" : useSsl;
        useStandbyIp = Boolean.parseBoolean(useStandbyAddrStr);
        this.useSsl = Boolean.parseBoolean(useSsl);
        // 设置开关按钮
        standbyIpToggle.setChecked(useStandbyIp);
        // Each toggle is checked before its listener is attached. This way, loading the stored
        // state does not fire the listeners, and the SSL listener does not rewrite the prefix and
        // USE_SSL.
        standbyIpToggle.setOnCheckedChangeListener(standbyIpListener);
        sslToggle.setChecked(this.useSsl);
        sslToggle.setOnCheckedChangeListener(sslListener);

        // The listener did not run during setup, so the initial visibility is set here by the same
        // rule it uses.
        if (useStandbyIp) {
            standbyLine.setVisibility(View.GONE);
            mainIpLabel.setVisibility(View.VISIBLE);
            backupIpLabel.setVisibility(View.VISIBLE);
            backupSettingLayout.setVisibility(View.VISIBLE);
        } else {
            standbyLine.setVisibility(View.VISIBLE);
            mainIpLabel.setVisibility(View.GONE);
            backupIpLabel.setVisibility(View.GONE);
            backupSettingLayout.setVisibility(View.GONE);
        }

        loadSettings();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.auth_menu_server_setting_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the confirm item triggers a save. Every item, including that one, is still passed
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.serversetting_sure:
                saveServerSettings();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
