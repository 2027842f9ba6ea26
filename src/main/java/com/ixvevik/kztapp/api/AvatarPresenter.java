/*
 * Uploads a chosen avatar image and then records its address on the user's profile, reporting the
 * outcome to the AvatarView held in the only field. uploadAvatar chains two asynchronous steps:
 * FileUploader sends the file, and only its success callback posts a JSON body with the photo
 * address to the profile endpoint. The server's code string then decides between onSuccess and
 * showError. getPathFromUri is a static helper that uses none of the presenter's state; it turns a
 * picked Uri into a file path that a caller can pass to uploadAvatar.
 */
package com.ixvevik.kztapp.api;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evridex.okhttp.callback.Response;
import com.evridex.okhttp.callback.ResponseCallBack;
import com.ixvevik.kztapp.bean.result.ClueListDetailInfo;
import com.ixvevik.kztapp.bean.result.FileUploadInfo;
import com.ixvevik.kztapp.c.view.AvatarContract;
import com.ixvevik.kztapp.c.view.AvatarView;
import com.ixvevik.kztapp.util.FileUploadCallback;
import com.ixvevik.kztapp.util.FileUploader;
import com.ixvevik.kztapp.util.HttpRequestFactory;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarPresenter implements AvatarContract {
    private final AvatarView view;

    public AvatarPresenter(AvatarView view) {
        this.view = view;
    }

    @Override
    public void uploadAvatar(String path) {
        // A null or empty path stops here with a prompt, so no upload and no network call is made.
        if (TextUtils.isEmpty(path)) {
            view.showError("请选择头像");
            return;
        }
        FileUploader.uploadFile(path, new FileUploadCallback() {


            @Override
            public void onUploadSuccess(FileUploadInfo data) {
                ClueListDetailInfo.JcxxAnnexListDTO annexListDTO = new ClueListDetailInfo.JcxxAnnexListDTO();
                // The uploader returns a relative visit URL, and prefixing the service host gives
                // the full address stored as the photo. For example, a visit URL of /a/b.png
                // becomes the host followed by /a/b.png.
                annexListDTO.setPath("https://service.example" + data.getVisitURL());
                JSONObject jsonObject = new JSONObject();
                // A put failure is only logged, and the request below is still sent with whatever
                // the object holds.
                try {
                    jsonObject.put("photo",annexListDTO.getPath());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            // This runs only inside the upload success callback, so the profile is updated only
            // after the file itself was uploaded.
            HttpRequestFactory.buildPostStringRequest()
                .url("https://service.example/klmyapp-rest/userInfo/updateUserPhoto")
                .content(jsonObject.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new ResponseCallBack<String>(String.class) {

                    @Override
                    public void onResponse(Response<String> response, int id) {
                        // The code is compared as a string, so any value other than "200",
                        // including null, goes to showError with the server message.
                        if (TextUtils.equals(response.getCode(), "200")) {
                            view.onSuccess();
                        } else {
                            view.showError(response.getMsg());
                        }
                    }


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            view.showError(e.getMessage());
                        }
                    });
            }

            @Override
            public void onUploadStart() {
                view.showError("头像失败");
            }
        });
    }

    /**
     * Resolves a local file path for a file or content Uri, or null if none is found.
     */
    public static String getPathFromUri(Context ctx, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated like a file Uri, and its path is used directly.
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris only the media DATA column is queried. The path stays null when the
            // provider returns no cursor, no first row, or no such column.
            String[] projection = {MediaStore.Images.ImageColumns.DATA};
            Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return path;
    }
}
