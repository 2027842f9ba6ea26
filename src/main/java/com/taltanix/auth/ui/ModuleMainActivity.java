/*
 * Shows the auth module layout, logs the "account" intent extra followed by a fixed "******"
 * suffix, and passes the activity's toString to DemoUtils.logDemo.
 */
package com.taltanix.auth.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taltanix.base.utils.DemoUtils;
import com.taltanix.sdk.R;

public class ModuleMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity_module);
        Log.i("tag",getIntent().getStringExtra("account")+"/"+"******");
        DemoUtils.logDemo(toString());
    }
}
