/*
 * The module's entry screen shows a layout with a settings entry and a call entry and tints the
 * status bar on API 21 and later. Both click targets go through one static handler that opens the
 * settings screen or the dialer, chosen by view id.
 */
package com.taltanix.gphone.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

@Route(path = "/gphone/activity/main")
public class ModuleMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * findViewById returns null if the id is not in the current layout, so this must run after
     * setContentView.
     */
    private void bindClickListener(int id) {
        findViewById(id).setOnClickListener(this);
    }

    private void initViews() {
        bindClickListener(R.id.gphone_setting);
        bindClickListener(R.id.gphone_call);

        // Requests the version with a null argument; nothing on this screen reads the result.
        ServerApi.getInstance().getVersion(null);
    }

    @Override
    public void onClick(View view) {
        // Delegates to the static overload, which chooses the screen by view id.
        onClick(this, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gphone_activity_main);
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, and both
        // exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.cadetblue));
        }

        initViews();
    }

    /**
     * Ids other than the two bound ones are ignored.
     */
    private static void onClick(ModuleMainActivity activity, View view) {
        int id = view.getId();
        if (id == R.id.gphone_setting) {
            activity.startActivity(new Intent(activity, SipPhoneSettingActivity.class));
        } else if (id == R.id.gphone_call) {
            activity.startActivity(new Intent(activity, DialActivity.class));
        }
    }
}
