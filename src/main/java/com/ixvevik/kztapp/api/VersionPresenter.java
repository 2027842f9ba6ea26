/*
 * Groups app-level requests: checking for the latest version, logging out, reporting the installed
 * version, and loading the current theme task. The first three report to the UpgradeCallback view.
 * loadThemeTask instead caches the first task in CacheStore and broadcasts a ThemeTaskInfo on
 * RxBus. The methods share no state beyond the view, so they can be called in any order.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.component.rx.RxBus;
import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.google.gson.Gson;
import com.ixvevik.kztapp.data.local.CacheStore;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.ThemeTaskInfo;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;
import com.ixvevik.kztapp.c.view.UpgradeCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionPresenter {
    private final UpgradeCallback view;

    public VersionPresenter(UpgradeCallback view) {
        this.view = view;
    }

    public void loadLatestVersion() {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/versionManager/latest/1/1")
                .build()
                .execute(new ResponseCallBack<VersionInfoRes>(VersionInfoRes.class) {

                    @Override
                    public void onResponse(Response<VersionInfoRes> response, int id) {
                        // A "200" reply with null data calls nothing on the view; only non-200
                        // codes produce a message.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            VersionInfoRes data = response.getData();
                            if (data != null) {
                                view.showUpgradeInfo(data);
                            }
                        } else {
                            view.showUpgradeMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.showUpgradeMessage(e.getMessage());
                    }
                });
    }


    /**
     * onForcedLogout runs on both response and error, whatever the server code, so the view is
     * always told to log out once the request finishes.
     */
    public void logout() {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/userInfo/logout")
                .build()
                .execute(new ResponseCallBack<Response>(Response.class) {

                    @Override
                    public void onResponse(Response response, int id) {
                        view.onForcedLogout();
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.onForcedLogout();
                    }
                });
    }

    public void reportVersion(String phone, String versionCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // App type and phone type are fixed at "1"; only phone and versionCode vary from call
            // to call.
            jsonObject.put("appType","1");
            jsonObject.put("phoneType","1");
            jsonObject.put("phone",phone);
            jsonObject.put("versionCode",versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestFactory.buildPostStringRequest()
                .url("https://service.example/klmyapp-rest/versionManager")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build()
                .execute(new ResponseCallBack<String>(String.class) {

                    @Override
                    public void onResponse(Response<String> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onVersionReported();
                        } else {
                            view.showReportVersionError(response.getMsg());
                        }

                    }

                    // Transport errors go to showUpgradeMessage, while server rejections go to
                    // showReportVersionError.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        view.showUpgradeMessage(e.getMessage());
                    }
                });
    }

    public void loadThemeTask() {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/klmyapp-rest/common/task/1")
                .build()
                .execute(new ResponseCallBack<List<ThemeTaskInfo>>(List.class, ThemeTaskInfo.class) {


                    @Override
                    public void onResponse(Response<List<ThemeTaskInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            List<ThemeTaskInfo> data = response.getData();
                            // Only the first task is used. It is cached as Gson JSON under
                            // "theme_task" with a lifetime argument of 24 * 60 * 60 = 86400, then
                            // posted.
                            if (data != null && data.size() > 0) {
                                CacheStore.get(BaseApp.getInstance()).put("theme_task", new Gson().toJson(data.get(0)), 24 * 60 * 60);
                                ThemeTaskInfo themeTaskInfo = data.get(0);
                                RxBus.getDefault().post(themeTaskInfo);
                            } else {
                                // With an empty or null list, a placeholder titled "默认主题" is
                                // posted and "theme_task" is overwritten with an empty string for
                                // the same lifetime. Readers of that key then find no earlier
                                // task. Non-200 codes do neither.
                                ThemeTaskInfo themeTaskInfo = new ThemeTaskInfo();
                                themeTaskInfo.setThemeTitle("默认主题");
                                RxBus.getDefault().post(themeTaskInfo);
                                CacheStore.get(BaseApp.getInstance()).put("theme_task", "", 24 * 60 * 60);
                            }

                        }
                    }


                    // Errors reach only the base handler. No placeholder is posted and the cache
                    // is left untouched.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
