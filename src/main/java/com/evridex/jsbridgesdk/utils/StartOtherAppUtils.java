/*
 * Opens a WeChat mini program (its release version) at the given page path through the WeChat
 * app, registered under the app's WeChat id.
 */
package com.evridex.jsbridgesdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class StartOtherAppUtils {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void startWxMini(Context context, String wxMiniId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxMiniId;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
