/*
 * The dialer screen of the SIP phone: a toolbar titled for dialing over the DialFragment, which
 * holds the dial pad, the matching contacts and the call buttons.
 */
package com.taltanix.gphone.ui;

import android.os.Bundle;

import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.sdk.R;

public class DialActivity extends BaseToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gphone_activity_dial);
        setTitleRes(R.string.gphone_dial_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gphone_dial_container, new DialFragment())
                    .commit();
        }
    }
}
