/*
 * ARouter service at "/phoneUi/api" that implements IPhoneUiApi by opening the SIP settings, dial
 * and USB settings screens with explicit intents from the caller's activity. init does nothing.
 */
package com.taltanix.gphone.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.gphone.ui.DialActivity;
import com.taltanix.gphone.ui.SipPhoneSettingActivity;
import com.taltanix.gphone.ui.USBSettingActivity;
import com.taltanix.mpublic.router.api.IPhoneUiApi;

@Route(path = "/phoneUi/api")
public class GPhoneUiApiImpl implements IPhoneUiApi {
    @Override
    public void init(Context context) {

    }

    @Override
    public void startSipSettingActivity(Activity activity) {
        // Starting from the given activity puts the new screen on that activity's task, so
        // FLAG_ACTIVITY_NEW_TASK is not needed.
        activity.startActivity(new Intent(activity, SipPhoneSettingActivity.class));
    }

    @Override
    public void startDialActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DialActivity.class));
    }

    @Override
    public void startUsbSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, USBSettingActivity.class));
    }
}
