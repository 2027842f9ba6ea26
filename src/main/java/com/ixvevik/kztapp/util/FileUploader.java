/*
 * Uploads a local file as a multipart form post to the upload endpoint with directory "file" and
 * reports the outcome to a FileUploadCallback. A path with no file returns at once with no
 * callback. A success field of "1" hands the parsed FileUploadInfo to onUploadSuccess; any other
 * reply, or a transport error, calls onUploadStart instead.
 */
package com.ixvevik.kztapp.util;

import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.FileUploadInfo;

import java.io.File;

import okhttp3.Call;

public class FileUploader {

    public static void uploadFile(String path, FileUploadCallback callback) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String fileName = file.getName();
        HttpRequestFactory.buildPostFormRequest()
                .url("https://backend.example/bgfile/upload")
                .addParams("directory", "file")
                .addFile("file", fileName, file)
                .build()
                .execute(new ResponseCallBack<FileUploadInfo>(FileUploadInfo.class) {
                    @Override
                    public void onResponse(Response<FileUploadInfo> response, int id) {
                        if (TextUtils.equals(response.getSuccess(), "1")) {
                            callback.onUploadSuccess(response.getData());
                        } else {
                            callback.onUploadStart();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The parent's error handling runs before the callback is told.
                        super.onError(call, e, id);
                        callback.onUploadStart();
                    }
                });
    }
}
