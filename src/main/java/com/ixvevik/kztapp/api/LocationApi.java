/*
 * Implements LocationContract by uploading the device's current position together with the
 * logged-in user's identity. uploadLocation first requires a stored user and a non-empty saved
 * cookie, then asks GPSUtils for a location. Only inside that callback does it build a
 * LocationInfoReq, serialize it with Gson and post it as JSON. The view hears only of success.
 * Missing data is logged and dropped, and server rejections and transport failures are ignored.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.component.logger.Logger2;
import com.evridex.component.util.SpUtils;
import com.evridex.jsbridgesdk.bean.result.LocationRes;
import com.evridex.jsbridgesdk.utils.GPSUtils;
import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.google.gson.Gson;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.requst.LocationInfoReq;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.c.view.LocationContract;
import com.ixvevik.kztapp.c.view.LocationView;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 保存位置信息
 */

public class LocationApi implements LocationContract {

    /**
     * Receives only onLocationUploaded.
     */
    private final LocationView view;

    public LocationApi(LocationView view) {
        this.view = view;
    }

    @Override
    public void uploadLocation() {
        UserInfo userInfo = UserManager.getUserInfo();
        // Both a user object and a stored cookie are required. The cookie check reads the value
        // saved under "cookie" with an empty default, so a missing entry also stops the upload.
        if (userInfo == null ||
                TextUtils.isEmpty((CharSequence) SpUtils.getInstance(BaseApp.getInstance())
                        .get("cookie", ""))) {
            Logger2.log("saveLocation", "用户数据为空");
            return;
        }
        // The location arrives later through the callback. userInfo is captured from the check
        // above, so the details sent belong to the user present when saveLocation was called.
        GPSUtils.getInstance().getTencentProvince(BaseApp.getInstance(),
                new GPSUtils.GPSClick() {
                    @Override
                    public void setLocationCallBack(LocationRes locationReq) {
                        // A fix without an address counts as missing, so bare coordinates are
                        // never uploaded.
                        if (locationReq == null || TextUtils.isEmpty(locationReq.getAddress())) {
                            Logger2.log("saveLocation", "位置信息为空");
                            return;
                        }
                        LocationInfoReq locationInfoReq = new LocationInfoReq();
                        locationInfoReq.setAppType("1");
                        locationInfoReq.setRealName(userInfo.getUserDetail().getName());
                        locationInfoReq.setIdCard(userInfo.getUserDetail().getIdNumber());
                        locationInfoReq.setPhone(userInfo.getUserDetail().getMobile());
                        // Appending "" turns the user type into its string form whatever its type;
                        // for example, 2 becomes "2".
                        locationInfoReq.setUserType(userInfo.getUserDetail().getUserType() + "");
                        locationInfoReq.setLatitude(locationReq.getLatitude());
                        locationInfoReq.setLongitude(locationReq.getLongitude());
                        locationInfoReq.setAddress(locationReq.getAddress());
                        Gson gson = new Gson();
                        HttpRequestFactory.buildPostStringRequest()
                                .url("https://service.example/app-rest/common/saveLocationInfo")
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .content(gson.toJson(locationInfoReq))
                                .build().execute(new ResponseCallBack<Response>(Response.class) {
                            @Override
                            public void onResponse(Response response, int id) {
                                // Only code "200" reaches the view; any other code falls through
                                // with no notice.
                                if (TextUtils.equals(response.getCode(), "200")) {
                                    view.onLocationUploaded();
                                }
                            }

                            // A transport failure is dropped without logging and without notifying
                            // the view.
                            @Override
                            public void onError(Call call, Exception e, int id) { }
                        });
                    }
                });
    }
}
