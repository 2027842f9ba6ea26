/*
 * Edits the SIP account of the phone: account, password, server host and port, filled from the
 * engine configuration. Saving applies them like an account fetched from the server
 * (SipAccountManager.applySipInfo), which stores them and restarts registration when the SIP phone
 * is in use.
 */
package com.taltanix.gphone.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.taltanix.gphone.base.GPhoneEngine;
import com.taltanix.gphone.utils.SipAccountManager;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.SipInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.sdk.R;

import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;

public class SipSettingActivity extends BaseToolbarActivity {
    private EditText accountView;
    private EditText passwordView;
    private EditText hostView;
    private EditText portView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gphone_activity_sip_setting);
        setTitleRes(R.string.gphone_sip_account_setting);
        accountView = (EditText) findViewById(R.id.sip_account);
        passwordView = (EditText) findViewById(R.id.sip_password);
        hostView = (EditText) findViewById(R.id.sip_host);
        portView = (EditText) findViewById(R.id.sip_port);
        INgnConfigurationService config = GPhoneEngine.getEngine().getConfigurationService();
        accountView.setText(config.getString(NgnConfigurationEntry.IDENTITY_IMPI, ""));
        passwordView.setText(config.getString(NgnConfigurationEntry.IDENTITY_PASSWORD, ""));
        hostView.setText(config.getString(NgnConfigurationEntry.NETWORK_PCSCF_HOST, ""));
        portView.setText(String.valueOf(config.getInt(NgnConfigurationEntry.NETWORK_PCSCF_PORT, 5060)));
        findViewById(R.id.sip_save).setOnClickListener(v -> save());
    }

    private void save() {
        String port = portView.getText().toString().trim();
        if (!TextUtils.isDigitsOnly(port) || TextUtils.isEmpty(port)
                || port.length() > 5 || Integer.parseInt(port) > 65535) {
            ToastUtils.showShort(R.string.gphone_sip_port_invalid);
            return;
        }
        SipInfo sipInfo = new SipInfo();
        sipInfo.setAccount(accountView.getText().toString().trim());
        sipInfo.setPassword(passwordView.getText().toString());
        sipInfo.setIp(hostView.getText().toString().trim());
        sipInfo.setPort(Integer.parseInt(port));
        SipAccountManager.applySipInfo(sipInfo);
        finish();
    }
}
