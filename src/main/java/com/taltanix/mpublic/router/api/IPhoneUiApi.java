/*
 * Provider contract of the phone screens, reached through Api.getApPhoneUi().
 */
package com.taltanix.mpublic.router.api;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPhoneUiApi extends IProvider {
    void startSipSettingActivity(Activity activity);

    void startDialActivity(Activity activity);

    void startUsbSettingActivity(Activity activity);
}
