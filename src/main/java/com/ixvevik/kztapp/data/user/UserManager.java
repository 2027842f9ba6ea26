/*
 * Keeps the signed-in user. saveUserInfo stores the UserInfo as JSON in the "user_info"
 * preferences and in memory; getUserInfo answers from memory, reading the stored copy once after a
 * restart, and returns null while nobody is signed in; clear removes both.
 */
package com.ixvevik.kztapp.data.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.user.UserInfo;

public class UserManager {

    private static UserInfo userInfo;

    private static SharedPreferences prefs() {
        return BaseApp.getInstance().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static synchronized UserInfo getUserInfo() {
        if (userInfo == null && BaseApp.getInstance() != null) {
            String json = prefs().getString("user", "");
            if (!TextUtils.isEmpty(json)) {
                userInfo = new Gson().fromJson(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    public static synchronized void saveUserInfo(UserInfo info) {
        userInfo = info;
        prefs().edit().putString("user", info == null ? "" : new Gson().toJson(info)).apply();
    }

    public static synchronized void clear() {
        userInfo = null;
        if (BaseApp.getInstance() != null) {
            prefs().edit().clear().apply();
        }
    }
}
