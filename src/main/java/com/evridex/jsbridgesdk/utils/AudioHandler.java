/*
 * Downloads one audio file for a page on the looper of its own HandlerThread. The message's obj is
 * the page's JSON with downloadUrl; the file goes to the cache and the answer carries its path as
 * mediaId (result "success"), or result "fail". The thread ends after the answer.
 */
package com.evridex.jsbridgesdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.evridex.jsbridgesdk.bean.DownloadFileBean;
import com.evridex.jsbridgesdk.bean.result.UpdateMediaRes;
import com.evridex.recorderlib.utils.Logger;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class AudioHandler extends Handler {
    private final Context context;
    private final CallBackFunction function;

    public AudioHandler(Context context, Looper looper, CallBackFunction function) {
        super(looper);
        this.context = context;
        this.function = function;
    }

    @Override
    public void handleMessage(Message msg) {
        UpdateMediaRes res = new UpdateMediaRes();
        DownloadFileBean bean = JsbridgeUtils.jsonToBean((String) msg.obj, DownloadFileBean.class);
        try {
            String url = bean.getDownloadUrl();
            File file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis()
                    + url.substring(Math.max(url.lastIndexOf('/'), 0)).replaceAll("[^A-Za-z0-9._-]", ""));
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            res.setMediaId(file.getAbsolutePath());
            res.setResult("success");
        } catch (Exception e) {
            Logger.e("AudioHandler", "audio download failed: " + e);
            res.setResult("fail");
        }
        function.onCallBack(JSON.toJSONString(res));
        getLooper().quitSafely();
    }
}
