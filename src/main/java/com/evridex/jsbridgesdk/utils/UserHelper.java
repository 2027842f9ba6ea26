/*
 * What a page may learn about the signed-in user of the app: id, user name and backend token, read
 * from the user the app keeps as JSON under "user" in its "user_info" preferences, and the text of
 * the code the user last scanned on the front page. Without a signed-in user the answer carries
 * errMsg and success 1; without a scanned code, code 1.
 */
package com.evridex.jsbridgesdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evridex.component.util.SpUtils;
import com.evridex.jsbridgesdk.bean.result.ScanCodeRes;
import com.evridex.jsbridgesdk.bean.result.UserInfoRes;

public class UserHelper {
    private static final UserHelper instance = new UserHelper();

    public static UserHelper getInstance() {
        return instance;
    }

    public UserInfoRes getUserInfo(Context context) {
        String json = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user", "");
        JSONObject user = TextUtils.isEmpty(json) ? null : JSON.parseObject(json);
        if (user == null) {
            UserInfoRes res = new UserInfoRes();
            res.setSuccess(1);
            res.setErrMsg("用户未登录");
            return res;
        }
        UserInfoRes res = new UserInfoRes(user.getString("id"), user.getString("userName"));
        res.setBgToken(user.getString("bgToken"));
        res.setSuccess(0);
        return res;
    }

    public ScanCodeRes getScanStringCode(Context context) {
        String code = SpUtils.getInstance(context).getString("scan_code_string", "");
        ScanCodeRes res = new ScanCodeRes();
        res.setScanCodeRes(code);
        res.setCode(TextUtils.isEmpty(code) ? 1 : 0);
        return res;
    }
}
