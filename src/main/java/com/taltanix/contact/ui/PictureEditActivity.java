/*
 * The user's head picture (route /contacts/activity/pictureEdit, opened for a result by user settings and
 * personal info). It shows the current picture; the choose button opens the system picker for an image, and the
 * picked file is uploaded as the new head picture (ServerApi.uploadHeadPicture). On success the screen finishes
 * with the picture's url from the server's reply in the "headUrl" extra; back without a picture returns no data,
 * so the caller reloads the current one. A failed upload leaves the screen open with a toast.
 */
package com.taltanix.contact.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.taltanix.base.net.base.ResultCallback;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.LoadingDialog;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;
import com.taltanix.mpublic.net.bean.NiuxinImageInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.zxing.activity.UriPathResolver;

@Route(path = "/contacts/activity/pictureEdit")
public class PictureEditActivity extends BaseToolbarActivity {
    private static final int REQUEST_PHOTO_PATH = 103; //选择照片

    private String myContactId;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_edit);
        setTitleRes(R.string.picture_edit_title);
        myContactId = Api.getApiAuth().getMyContactInfo().getId();
        ImageView pictureView = findViewById(R.id.picture_edit_image);
        DrawableHelper.loadUrlImage(pictureView, Api.getApiContacts().getHeadPicUrl(myContactId), 0L, R.drawable.head_picture_big);
        findViewById(R.id.picture_edit_choose).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PHOTO_PATH);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO_PATH || resultCode != RESULT_OK || data == null) {
            return;
        }
        String imgPath = UriPathResolver.getPath(this, data.getData());
        if (imgPath == null || !FileTool.isImageFile(imgPath)) {
            UiUtils.showCenterToast(getString(R.string.unexpect_file_fomat));
            return;
        }
        HeadPictureInfo picture = new HeadPictureInfo();
        picture.setContactId(myContactId);
        picture.setFilePath(imgPath);
        loadingDialog = LoadingDialog.createLoadingDialog(this, "上传中...");
        ServerApi.getInstance().uploadHeadPicture(myContactId, picture, uploadCallback);
    }

    private final ResultCallback uploadCallback = new ResultCallback() {
        @Override
        public void onResult(String result, NiuxinResultInfo status) {
            LoadingDialog.dismissLoadingDialog(loadingDialog);
            // the reply's data is the stored picture; its url is what the callers keep for this contact
            NiuxinImageInfo info = new Gson().fromJson(result, NiuxinImageInfo.class);
            if (info.data == null) {
                onCancel();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("headUrl", info.data.url));
            finish();
        }

        @Override
        public void onStatusChanged(int status) {
        }

        @Override
        public void onCancel() {
            LoadingDialog.dismissLoadingDialog(loadingDialog);
            UiUtils.showCenterToast(getString(R.string.upload_file_faild));
        }
    };
}
