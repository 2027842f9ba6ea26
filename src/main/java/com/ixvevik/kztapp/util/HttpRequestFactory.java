/*
 * Creates request builders for GET, form POST, string POST and DELETE. Each is preset with the
 * same headers: the stored cookie, a device id when one is available, and appType "1". The cookie
 * and device id are read fresh on each call, so a stored cookie that changes applies to the next
 * builder made. getBgTokenValue extracts the bare token from the logged-in user's bgToken string.
 */
package com.ixvevik.kztapp.util;

import android.text.TextUtils;

import com.evridex.jsbridgesdk.utils.DeviceIdUtils;
import com.evridex.component.util.SpUtils;
import com.evridex.okhttp.builder.GetBuilder;
import com.evridex.okhttp.builder.OtherRequestBuilder;
import com.evridex.okhttp.builder.PostFormBuilder;
import com.evridex.okhttp.builder.PostStringBuilder;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.base.BaseApp;

/**
 * 网络请求构建
 */
public class HttpRequestFactory {

  /**
   * get request
   *
   * @return GetBuilder
   */
  public static GetBuilder buildGetRequest() {
    // The cookie comes from the SpUtils key "cookie", and when it is absent an empty Cookie header
    // is still added.
    String cookie = (String) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) "");
    GetBuilder getBuilder = new GetBuilder();
    getBuilder.addHeader("Cookie", cookie);
    String id = DeviceIdUtils.getDeviceId(BaseApp.getInstance());
    // The deviceId header is skipped when no id can be obtained.
    if (!TextUtils.isEmpty(id)) {
      getBuilder.addHeader("deviceId", id);
    }
    getBuilder.addHeader("appType", "1");
    return getBuilder;
  }

  public static String getBgTokenValue(){
    // Expects a logged-in user with a non-null bgToken. It removes "bgToken=" and keeps the text
    // before the first semicolon, so "bgToken=abc; Path=/" becomes "abc".
    String token = UserManager.getUserInfo().getBgToken().replace("bgToken=", "");
    return token.split(";")[0];
  }

  /**
   * post form request
   *
   * @return PostFormBuilder
   */
  public static PostFormBuilder buildPostFormRequest() {
    String cookie = (String) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) "");
    PostFormBuilder builder = new PostFormBuilder();
    builder.addHeader("Cookie", cookie);
    String id = DeviceIdUtils.getDeviceId(BaseApp.getInstance());
    if (!TextUtils.isEmpty(id)) {
      builder.addHeader("deviceId", id);
    }
    builder.addHeader("appType", "1");
    return builder;
  }

  /**
   * post string request
   *
   * @return PostStringBuilder
   */
  public static PostStringBuilder buildPostStringRequest() {
    String cookie = (String) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) "");
    PostStringBuilder builder = new PostStringBuilder();
    builder.addHeader("Cookie", cookie);
    String id = DeviceIdUtils.getDeviceId(BaseApp.getInstance());
    if (!TextUtils.isEmpty(id)) {
      builder.addHeader("deviceId", id);
    }
    builder.addHeader("appType", "1");
    return builder;
  }

  public static OtherRequestBuilder buildDeleteRequest() {
    String cookie = (String) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) "");
    // OtherRequestBuilder takes the HTTP method name, which here is DELETE.
    OtherRequestBuilder builder = new OtherRequestBuilder("DELETE");
    builder.addHeader("Cookie", cookie);
    String id = DeviceIdUtils.getDeviceId(BaseApp.getInstance());
    if (!TextUtils.isEmpty(id)) {
      builder.addHeader("deviceId", id);
    }
    builder.addHeader("appType", "1");
    return builder;
  }
}
