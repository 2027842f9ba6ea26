/*
 * Returns the FTP user name and password as static calls through the shared settings instance;
 * both are empty strings until they are saved.
 */
package com.taltanix.base.setting;

public class SettingWrapper {
    public static String getFtpUser() {
        SettingManager sm = SettingManager.getInstance();
        if (sm == null)
            return null;
        return sm.getValue(SettingManager.SettingKey.FTP_USER);
    }

    public static String getFtpPassword() {
        SettingManager sm = SettingManager.getInstance();
        if (sm == null)
            return null;
        return sm.getValue(SettingManager.SettingKey.FTP_PWD);
    }
}
