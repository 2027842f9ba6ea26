/*
 * Supplies device identity strings: an identifier persisted through SettingManager, and the build
 * model name.
 */
package com.taltanix.base.utils;

import android.os.Build;
import android.text.TextUtils;

import com.taltanix.base.setting.SettingManager;

public class SystemUtils {

    //设备标识，首次为空时随机生成三位数并保存
    public static String getImei() {
        String imei = SettingManager.getInstance().getValue(SettingManager.SettingKey.IMEI);
        if (TextUtils.isEmpty(imei)) {
            // Math.random() * 900 lies in [0, 900), so after the cast and adding 100 the result is
            // 100 to 999. For example, 0.5 gives 450 + 100 = 550.
            imei =   String.valueOf((int) (Math.random() * 900.0) + 100);
            SettingManager.getInstance().setValue(SettingManager.SettingKey.IMEI, imei);
        }
        return imei;
    }

    //型号
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

}
