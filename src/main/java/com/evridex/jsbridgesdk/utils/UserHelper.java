/*
 * What a page may learn about the signed-in user of the app: id, user name and backend token, and
 * the text of the code the user last scanned on the front page. Without a signed-in user (or a
 * scanned code) the answer carries errMsg and success 1.
 */
package com.evridex.jsbridgesdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evridex.component.util.SpUtils;
import com.evridex.jsbridgesdk.bean.result.ScanCodeRes;
import com.evridex.jsbridgesdk.bean.result.UserInfoRes;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.data.user.UserManager;

public class UserHelper {
    private static final UserHelper instance = new UserHelper();

    public static UserHelper getInstance() {
        return instance;
    }

    public UserInfoRes getUserInfo(Context context) {
        UserInfo user = UserManager.getUserInfo();
        if (user == null) {
            UserInfoRes res = new UserInfoRes();
            res.setSuccess(1);
            res.setErrMsg("用户未登录");
            return res;
        }
        UserInfoRes res = new UserInfoRes(String.valueOf(user.getId()), user.getUserName());
        res.setBgToken(user.getBgToken());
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
