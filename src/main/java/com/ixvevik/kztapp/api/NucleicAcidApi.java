/*
 * Implements NucleicAcidContract for a sampling screen through four calls. It looks up a
 * flow-register record by ID card number and loads sampling info for an account. It also saves a
 * sampling record posted as JSON and resolves a scanned tube code into a barcode record. Each call
 * is an asynchronous request whose reply goes to its own pair of SampleCallback methods, so the
 * view knows which request answered from the method it receives. A body code of "200" delivers the
 * decoded data, while any other code or a transport failure delivers a message. No state is kept
 * besides the view, so the calls can run in any order.
 */
package com.ixvevik.kztapp.api;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.BarCodeByTubeNoInfo;
import com.ixvevik.kztapp.bean.result.FlowRegisterByCardNoInfo;
import com.ixvevik.kztapp.bean.result.SamplingInfoResp;
import com.ixvevik.kztapp.c.view.NucleicAcidContract;
import com.ixvevik.kztapp.c.view.SampleCallback;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 核酸检测
 */
public class NucleicAcidApi implements NucleicAcidContract {

    /**
     * The single receiver for all four flows, fixed at construction.
     */
    private SampleCallback view;

    public NucleicAcidApi(SampleCallback view) {
        this.view = view;
    }

    /**
     * 流调信息
     *
     * @param idNum 身份证
     */
    @Override
    public void getFlowRegisterByCardNo(String idNum) {
        // The card number is appended to the query string without escaping; a null becomes the
        // text "null".
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getFlowRegisterByCardNo?cardNo=" + idNum)
                .build()
                .execute(new ResponseCallBack<FlowRegisterByCardNoInfo>(FlowRegisterByCardNoInfo.class) {
                    @Override
                    public void onResponse(Response<FlowRegisterByCardNoInfo> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.handleFlowRegister(response.getData());
                        } else {
                            // The server's code is passed along with its message, so the view can
                            // branch on the exact code instead of only on success or failure.
                            view.handleFlowRegisterError(response.getCode(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure is reported with the fixed code "404".
                        // handleFlowRegisterError gets the same arguments as for a server
                        // rejection, so a lost connection cannot be told from a server answering
                        // "404".
                        view.handleFlowRegisterError("404", e.getMessage());
                    }
                });
    }

    /**
     * 根据用户信息
     */
    @Override
    public void getTestingRegisterInfo(String accountId) {
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getTestingRegisterInfo?userId=" + accountId)
                .build()
                .execute(new ResponseCallBack<SamplingInfoResp>(SamplingInfoResp.class) {
                    @Override
                    public void onResponse(Response<SamplingInfoResp> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.handleSampling(response.getData());
                        } else {
                            view.handleSamplingError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.handleSamplingError(e.getMessage());
                    }
                });
    }

    /**
     * 保存采样信息
     */
    @Override
    public void testingRegister(String content) {
        // content must already be a JSON string. It is sent as the body with a UTF-8 JSON media
        // type and is neither built nor checked here.
        HttpRequestFactory.buildPostStringRequest()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .url("https://service.example/app-rest/office/testingRegister")
                .build()
                .execute(new ResponseCallBack<String>(String.class) {
                    @Override
                    public void onResponse(Response<String> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            // On success the view is only told to clear its form; the reply data
                            // is not read.
                            view.handleRegistered();
                        } else {
                            view.handleRegisterError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.handleRegisterError(e.getMessage());
                    }
                });
    }

    /**
     * 条码扫描
     *
     * @param tubeCode 扫描值
     */
    @Override
    public void getBarCodeByTubeNo(String tubeCode) {
        // tubeCode is added with addParams, so the request builder places it in the query instead
        // of raw concatenation.
        HttpRequestFactory.buildGetRequest()
                .url("https://service.example/app-rest/office/getBarCodeByTubeNo")
                .addParams("tubeCode", tubeCode).build()
                .execute(new ResponseCallBack<BarCodeByTubeNoInfo>(BarCodeByTubeNoInfo.class) {
                    @Override
                    public void onResponse(Response<BarCodeByTubeNoInfo> response, int id) {
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.handleBarCode(response.getData());
                        } else {
                            view.handleBarCodeError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.handleBarCodeError(e.getMessage());
                    }
                });
    }
}
