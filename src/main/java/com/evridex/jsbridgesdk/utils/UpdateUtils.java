/*
 * Uploads for web pages. uploadPic sends one picture as the multipart part "file" to the given
 * address and answers with the server's reply (code 0), or code 1 when there is no picture or the
 * upload fails. uploadPics sends several in turn and answers once with every reply (code 1 if any
 * failed). recognizePic posts the photo, Base64 encoded as "image", to the recognition service
 * named by the page's data ("url", with "token" sent as X-Auth-Token) and hands the reply to the
 * handler as obj with arg1 0, or arg1 1 on failure.
 */
package com.evridex.jsbridgesdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evridex.jsbridgesdk.bean.result.UpdateImgRes;
import com.evridex.jsbridgesdk.bean.result.UpdateImgsRes;
import com.evridex.recorderlib.utils.Logger;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

public class UpdateUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static void uploadPic(String url, String path, CallBackFunction function) {
        UpdateImgRes res = new UpdateImgRes();
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            res.setCode(1);
            function.onCallBack(JSON.toJSONString(res));
            return;
        }
        Request request;
        try {
            request = uploadRequest(url, path);
        } catch (IllegalArgumentException e) {
            res.setCode(1);
            function.onCallBack(JSON.toJSONString(res));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                res.setCode(1);
                res.setErrMsg(e.getMessage());
                function.onCallBack(JSON.toJSONString(res));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    res.setCode(r.isSuccessful() ? 0 : 1);
                    res.setResult(r.body() == null ? null : r.body().string());
                } catch (IOException e) {
                    res.setCode(1);
                    res.setErrMsg(e.getMessage());
                }
                function.onCallBack(JSON.toJSONString(res));
            }
        });
    }

    public static void uploadPics(Activity activity, String url, List<String> paths, CallBackFunction function) {
        new Thread(() -> {
            UpdateImgsRes res = new UpdateImgsRes();
            List<String> results = new ArrayList<>();
            boolean failed = paths == null || paths.isEmpty();
            for (String path : paths == null ? new ArrayList<String>() : paths) {
                try (Response r = client.newCall(uploadRequest(url, path)).execute()) {
                    failed |= !r.isSuccessful();
                    results.add(r.body() == null ? null : r.body().string());
                } catch (IOException | IllegalArgumentException e) {
                    Logger.e("UpdateUtils", "upload failed: " + e);
                    failed = true;
                    results.add(null);
                }
            }
            res.setCode(failed ? 1 : 0);
            res.setResults(results);
            activity.runOnUiThread(() -> function.onCallBack(JSON.toJSONString(res)));
        }).start();
    }

    public static void recognizePic(String jsData, String photoPath, Handler handler) {
        new Thread(() -> {
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            try {
                JSONObject data = JSON.parseObject(jsData);
                JSONObject body = new JSONObject();
                body.put("image", Base64.encodeToString(readBytes(photoPath), Base64.NO_WRAP));
                Request.Builder builder = new Request.Builder().url(data.getString("url"))
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString()));
                if (!TextUtils.isEmpty(data.getString("token"))) {
                    builder.header("X-Auth-Token", data.getString("token"));
                }
                try (Response r = client.newCall(builder.build()).execute()) {
                    if (r.isSuccessful() && r.body() != null) {
                        msg.obj = r.body().string();
                        msg.arg1 = 0;
                    }
                }
            } catch (Exception e) {
                Logger.e("UpdateUtils", "recognize failed: " + e);
            }
            handler.sendMessage(msg);
        }).start();
    }

    private static byte[] readBytes(String path) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            return source.readByteArray();
        }
    }

    private static Request uploadRequest(String url, String path) {
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        return new Request.Builder().url(url).post(body).build();
    }
}
