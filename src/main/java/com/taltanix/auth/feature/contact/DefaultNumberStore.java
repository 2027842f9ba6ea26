/*
 * Keeps the signed-in contact's chosen default phone number in the shared settings file, keyed per
 * contact id. When nothing has been saved, it falls back to the contact's first phone number.
 */
package com.taltanix.auth.feature.contact;

import android.content.SharedPreferences;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.router.api.Api;

/**
 * default number of the current account, stored per account id
 */

public class DefaultNumberStore {
    private static SharedPreferences prefs;

    public static String getDefaultNumber() {
        initPrefs();
        String defaultNumber = "";
        // When the contact has no phone numbers, any stored value is ignored and an empty string
        // is returned.
        if (Api.getApiAuth().getMyContactInfo().getPhoneNumbers() != null && Api.getApiAuth().getMyContactInfo().getPhoneNumbers().size() > 0) {
            defaultNumber = Api.getApiAuth().getMyContactInfo().getPhoneNumbers().get(0).getNumber();
        } else {
            return defaultNumber;
        }
        // The key is the contact id after a fixed prefix. For example, id 42 gives "NUMBER_ID:42".
        String key = "NUMBER_ID:" + Api.getApiAuth().getMyContactInfo().getId();
        defaultNumber = prefs.getString(key, defaultNumber);

        return defaultNumber;
    }

    private static void initPrefs() {
        if (prefs == null) {
            prefs = SettingManager.getInstance().getPrefFile();
        }
    }

    public static void saveDefaultNumber(String number) {
        initPrefs();
        String key = "NUMBER_ID:" + Api.getApiAuth().getMyContactInfo().getId();
        prefs.edit().putString(key, number).commit();
    }
}
