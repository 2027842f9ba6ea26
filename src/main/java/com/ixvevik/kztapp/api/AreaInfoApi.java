/*
 * Fetches address lists at four levels: top-level areas, streets by area code, communities by
 * street code and villages by community code. Each result goes to one AreaCallback. All four
 * methods send an asynchronous GET and handle the reply the same way. A body code of "200" passes
 * the decoded list to showAreas, and any other code or a transport failure passes a message to
 * showAreaError. Every level reports through these same two methods, so callers should keep one
 * lookup in flight at a time and pass a chosen item's code into the next level's method.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.AreaInfo;
import com.ixvevik.kztapp.c.view.AreaCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import java.util.List;

import okhttp3.Call;

/**
 * 地址信息
 */
public class AreaInfoApi {

    /**
     * Receives every result and error. It is set once in the constructor and never checked for
     * null, so a null view fails only when a reply arrives.
     */
    private AreaCallback view;

    public AreaInfoApi(AreaCallback view) {
        this.view = view;
    }

    /**
     * 街道信息
     */
    public void getStreetInfo(String areaCode) {
        // areaCode is concatenated into the query string without escaping. A null value is sent as
        // the text "null".
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getStreetInfo?areaCode=" + areaCode)
                .build()
                .execute(new ResponseCallBack<List<AreaInfo>>(List.class, AreaInfo.class) {
                    @Override
                    public void onResponse(Response<List<AreaInfo>> response, int id) {
                        // TextUtils.equals accepts a null code, so a body with no code goes to the
                        // error branch instead of throwing.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showAreas(response.getData());
                        } else {
                            // A server rejection and a transport failure look the same to the
                            // view: each arrives as a single message string.
                            view.showAreaError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showAreaError(e.getMessage());
                    }
                });
    }

    /**
     * 社区信息
     */
    public void getCommunityInfo(String streetCode) {
        // Same flow as getStreetInfo, one level down: the code of a street picked from that list
        // selects its communities.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getCommunityInfo?streetCode=" + streetCode)
                .build()
                .execute(new ResponseCallBack<List<AreaInfo>>(List.class, AreaInfo.class) {
                    @Override
                    public void onResponse(Response<List<AreaInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showAreas(response.getData());
                        } else {
                            view.showAreaError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showAreaError(e.getMessage());
                    }
                });
    }

    /**
     * 小区信息
     */
    public void getVillageInfo(String communityCode) {
        // These parameters go through addParams instead of being concatenated. pageSize "200" and
        // pageNumber "1" are fixed, so one request is made and later pages are never asked for.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getVillageInfo")
                .addParams("communityCode", communityCode)
                .addParams("pageSize", "200")
                .addParams("pageNumber", "1")
                .build()
                .execute(new ResponseCallBack<List<AreaInfo>>(List.class, AreaInfo.class) {
                    @Override
                    public void onResponse(Response<List<AreaInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showAreas(response.getData());
                        } else {
                            view.showAreaError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showAreaError(e.getMessage());
                    }
                });
    }

    /**
     * 获取区域信息
     */
    public void getAreaInfo() {
        // The top of the chain takes no parameter. Codes from its list feed getStreetInfo.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getAreaInfo")
                .build()
                .execute(new ResponseCallBack<List<AreaInfo>>(List.class, AreaInfo.class) {
                    @Override
                    public void onResponse(Response<List<AreaInfo>> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showAreas(response.getData());
                        } else {
                            view.showAreaError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showAreaError(e.getMessage());
                    }
                });
    }
}
