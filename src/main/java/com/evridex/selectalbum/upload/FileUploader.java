/*
 * Uploads one file as the multipart part "file" to the given address. The callback gets the
 * progress as the bytes go out, then the reply body when the server answers 2xx, or a failure
 * message; all on the main thread.
 */
package com.evridex.selectalbum.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileUploader {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void upload(String url, String path, UploadCallback callback) {
        File file = new File(path);
        Request request;
        try {
            RequestBody fileBody = new ProgressBody(file, callback);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), fileBody).build();
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> callback.uploadFail(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.uploadFail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    if (r.isSuccessful()) {
                        mainHandler.post(() -> callback.uploadSuccess(body));
                    } else {
                        mainHandler.post(() -> callback.uploadFail("HTTP " + r.code()));
                    }
                }
            }
        });
    }

    private static class ProgressBody extends RequestBody {
        private final File file;
        private final UploadCallback callback;

        ProgressBody(File file, UploadCallback callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            long sent = 0;
            int lastPercent = -1;
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                Buffer buffer = new Buffer();
                long read;
                while ((read = source.read(buffer, 8192)) != -1) {
                    sink.write(buffer, read);
                    sent += read;
                    int percent = total > 0 ? (int) (sent * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(() -> callback.uploadProgress(percent));
                    }
                }
            }
        }
    }
}
