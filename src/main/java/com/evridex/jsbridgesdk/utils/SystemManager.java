/*
 * Phone actions asked for by web pages. The data is JSON with "phone" and, for a text message,
 * "content"; call opens the dialer with the number, toSendMessage the messaging app with the
 * number and text filled in. The user confirms in those apps.
 */
package com.evridex.jsbridgesdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class SystemManager {
    private static final SystemManager instance = new SystemManager();

    public static SystemManager getInstance() {
        return instance;
    }

    public void call(Activity activity, String data) {
        JSONObject json = JSON.parseObject(data);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + json.getString("phone")));
        activity.startActivity(intent);
    }

    public void toSendMessage(Activity activity, String data) {
        JSONObject json = JSON.parseObject(data);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + json.getString("phone")));
        intent.putExtra("sms_body", json.getString("content"));
        activity.startActivity(intent);
    }
}
