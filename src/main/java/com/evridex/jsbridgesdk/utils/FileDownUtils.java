/*
 * Downloads one file over HTTP into a folder of external storage named by the second constructor
 * argument, under the given file name. The listener hears onSuccess with the saved file or
 * onFailed, on the main thread. updatePhotoMedia tells the media scanner about a saved file so
 * galleries show it.
 */
package com.evridex.jsbridgesdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private final String dirName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String fileName;
    private OnCompleteListener listener;

    public FileDownUtils(Context context, String dirName) {
        this.context = context;
        this.dirName = dirName;
    }

    public FileDownUtils url(String url) {
        this.url = url;
        return this;
    }

    public FileDownUtils fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public FileDownUtils listener(OnCompleteListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            failed();
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        File file = new File(dir, fileName);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null || (!dir.exists() && !dir.mkdirs())) {
                        failed();
                        return;
                    }
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    mainHandler.post(() -> {
                        if (listener != null) {
                            listener.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    failed();
                }
            }
        });
    }

    private void failed() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onFailed();
            }
        });
    }

    public void updatePhotoMedia(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public interface OnCompleteListener {
        void onSuccess(File file);

        void onFailed();
    }
}
