/*
 * Implements StringCallback for a resident's nucleic-acid screen through three calls. It reads all
 * sampling and test records for a user, posts the resident's flow-register form as JSON, and reads
 * back the flow-register data saved for a user. Each call is an independent asynchronous request
 * whose reply goes to its own NucleicAcidCallback methods, so parallel results are not mixed. A
 * body code of "200" counts as success. Any other code, or a transport failure, goes to that
 * flow's message method. No state is kept besides the view.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.InhabitantsInfoResp;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;
import com.ixvevik.kztapp.c.view.NucleicAcidCallback;
import com.ixvevik.kztapp.c.view.StringCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.MediaType;

public class CollectApi implements StringCallback {

    /**
     * Final and set once, so every reply reaches the same receiver for the object's lifetime.
     */
    private final NucleicAcidCallback view;

    public CollectApi(NucleicAcidCallback view) {
        this.view = view;
    }

    /**
     * 获取所有核酸采样(检测)信息
     *
     * @param accountId 用户id
     */
    @Override
    public void getCollectInfo(String accountId) {
        // accountId is concatenated into the query without escaping, so a null is sent as the text
        // "null".
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getCollectInfo?userId=" + accountId)
                .build()
                .execute(new ResponseCallBack<NucleicAcidTestInfo>(NucleicAcidTestInfo.class) {

                    @Override
                    public void onResponse(Response<NucleicAcidTestInfo> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showCollectInfo(response.getData());
                        } else {
                            view.showCollectInfoError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showCollectInfoError(e.getMessage());
                    }
                });
    }

    /**
     * 居民保存流调信息
     */
    @Override
    public void flowRegister(String content) {
        // content must be a ready JSON string; the body is neither built nor checked here.
        HttpRequestFactory.buildPostStringRequest()
                .url("https://service.example/app-rest/office/flowRegister")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .execute(new ResponseCallBack<String>(String.class) {
                    @Override
                    public void onResponse(Response<String> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showFlowRegisterSaved(response.getMsg());
                        } else {
                            // A rejection and a transport failure both end in
                            // showSaveFlowRegisterError, so the view sees only the message text.
                            view.showSaveFlowRegisterError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's onError runs before the view is notified, which
                        // keeps its default handling.
                        super.onError(call, e, id);
                        view.showSaveFlowRegisterError(e.getMessage());
                    }
                });
    }

    /**
     * 根据用户id获取流调信息
     *
     * @param userId 用户id
     */
    @Override
    public void getFlowRegisterInfo(String userId) {
        // userId is added with addParams, unlike getCollectInfo, which concatenates its id into
        // the URL.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getFlowRegisterInfo")
                .addParams("userId", userId)
                .build()
                .execute(new ResponseCallBack<InhabitantsInfoResp>(InhabitantsInfoResp.class) {
                    @Override
                    public void onResponse(Response<InhabitantsInfoResp> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.showInhabitantsInfo(response.getData());
                        } else {
                            view.showFlowRegisterInfoError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Same order as in flowRegister: the base handling runs first, then the
                        // message reaches showFlowRegisterInfoError.
                        view.showFlowRegisterInfoError(e.getMessage());
                    }
                });
    }
}
