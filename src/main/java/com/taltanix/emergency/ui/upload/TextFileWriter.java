/*
 * Writes a text entry's label and text into a new .txt file once storage permission is granted,
 * then points the entry's filePath at it so the file upload includes it; the last text file written
 * starts that upload. It reaches the activity through the SubmitClickListener it was built with, so
 * it can close the progress dialog on failure or denial.
 */
package com.taltanix.emergency.ui.upload;

import androidx.annotation.NonNull;

import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.bean.UploadInfo;
import com.taltanix.sdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 生成TXT文档
 */
class TextFileWriter implements PermissionCallback {

    final SubmitClickListener submitListener;
    final UploadInfo info;

    TextFileWriter(SubmitClickListener submitListener, UploadInfo info) {
        this.submitListener = submitListener;
        this.info = info;
    }

    /**
     * Each call writes to a fresh UUID-named file, so append mode never adds to older content;
     * descLable "Note: " and introduce "Road blocked" give a file holding "Note: Road blocked",
     * encoded with the platform default charset. On a write error filePath is left unchanged and the
     * upload does not start.
     */
    @Override
    public void onGranted(@NonNull String[] permissionsGranted) {
        // 保存信息到*.txt文件中
        CommonUtils.createDirectory(Constans.filePath);
        String txtPath = Constans.filePath + "/" + UUID.randomUUID().toString() + "_topicTitle.txt";
        File txtFile = new File(txtPath);
        try {
            FileOutputStream fos = new FileOutputStream(txtFile,true);
            fos.write((info.descLable+ info.introduce).getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            submitListener.activity.uploadDialog.dismiss();
            ToastUtils.showShort(submitListener.activity.getString(R.string.generate_upload_fail));
            return;
        } catch (IOException e) {
            e.printStackTrace();
            submitListener.activity.uploadDialog.dismiss();
            ToastUtils.showShort(submitListener.activity.getString(R.string.generate_upload_fail));
            return;
        }
        info.filePath = txtPath;
        if (--submitListener.pendingWrites == 0) {
            submitListener.startUpload.run();
        }
    }

    /**
     * On denial the progress dialog closes and a toast is shown; the entry keeps its previous
     * filePath and the upload does not start.
     */
    @Override
    public void onDenied(@NonNull String[] permissionsDenied) {
        submitListener.activity.uploadDialog.dismiss();
        ToastUtils.showLong(R.string.emergency_needs_red_and_write_storage_permission);
    }
}
