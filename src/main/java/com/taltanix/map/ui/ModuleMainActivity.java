/*
 * Logs the "account" extra from the launching Intent, written as "null" when absent, plus a demo
 * line through DemoUtils; no layout is set.
 */
package com.taltanix.map.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taltanix.base.utils.DemoUtils;

public class ModuleMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("tag", String.valueOf(getIntent().getStringExtra("account")));
        DemoUtils.logDemo(this.toString());
    }

}
