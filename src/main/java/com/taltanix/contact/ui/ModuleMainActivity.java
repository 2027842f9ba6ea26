/*
 * Starts the login screen and finishes at once, so this activity never stays on screen.
 */
package com.taltanix.contact.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taltanix.mpublic.router.Router;
import com.taltanix.sdk.R;

public class ModuleMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity_module);
        Router.startLoginActivity();
        finish();
    }
}
