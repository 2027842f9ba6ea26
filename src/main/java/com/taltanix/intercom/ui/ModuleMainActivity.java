/*
 * Sends a logged-in user to the main screen and anyone else to login, then finishes at once so
 * this page does not stay on the back stack.
 */
package com.taltanix.intercom.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;

public class ModuleMainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Api.getApiAuth().isLogin()){
            Router.startMainActivity(activity);
        }else {
            Router.startLoginActivity();
        }

        finish();

    }
}
