/*
 * Launch-only screen that sets its layout, starts the login activity through Router and then
 * finishes itself straight away.
 */
package com.taltanix.xmpp.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.Router;
import com.taltanix.sdk.R;

public class ModuleMainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_demo_activity_module);
        Router.startLoginActivity();
        finish();
    }
}
