/*
 * Handles the result of one file upload started from SubmitSuggestionsActivity. It counts finished
 * uploads in the activity's shared maxPicCount and refreshes the picture list once every file in
 * the batch has either succeeded or failed. One instance is created per file, holding that file's
 * local path and the whole batch list. All instances of a batch change the same activity fields,
 * and the last one to finish resets the counter to zero.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import com.evridex.jsbridgesdk.bean.result.UpdateFileRes;
import com.evridex.jsbridgesdk.utils.JsbridgeUtils;
import com.evridex.selectalbum.upload.UploadCallback;
import com.ixvevik.kztapp.bean.result.ClueFileBean;

import java.io.File;
import java.util.List;

class FileUploadCallback implements UploadCallback {
    final SubmitSuggestionsActivity activity;
    final String path;
    final List files;

    FileUploadCallback(SubmitSuggestionsActivity activity, String path, List files) {
        this.activity = activity;
        this.path = path;
        this.files = files;
    }

    @Override
    public void uploadProgress(int progress) {

    }

    @Override
    public void uploadFail(String errMsg) {
        // A failure still counts toward the batch, so the dialog closes and the list refreshes
        // even when some files fail.
        activity.maxPicCount++;
        if (activity.maxPicCount == files.size()) {
            activity.dismissLoadingDialog();
            activity.maxPicCount = 0;
            activity.picAdapter.setClueFiles(activity.picBeans);
        }
    }

    @Override
    public void uploadSuccess(String responseJson) {
        activity.maxPicCount++;
        UpdateFileRes updateFileRes = JsbridgeUtils.jsonToBean(responseJson, UpdateFileRes.class);
        // After the increment, the counter is this upload's 1-based finishing order. With a batch
        // of 3 and no failures, the second upload to finish inserts at index 1; the index is capped
        // at the list size. The visit URL from the JSON response is appended to a fixed prefix.
        activity.uploadedUrls.add(Math.min(activity.maxPicCount - 1, activity.uploadedUrls.size()), "https://portal.example" + updateFileRes.getVisitURL());
        ClueFileBean clueFileBean = new ClueFileBean();
        clueFileBean.setVideo(false);
        clueFileBean.setPicPath(path);
        clueFileBean.setFileSize(new File(path).length());
        activity.picBeans.add(Math.min(activity.maxPicCount - 1, activity.picBeans.size()), clueFileBean);
        // The final reset and adapter update are posted to the UI thread.
        if (activity.maxPicCount == files.size()) {
            activity.runOnUiThread(() -> {
                activity.dismissLoadingDialog();
                activity.maxPicCount = 0;
                activity.picAdapter.setClueFiles(activity.picBeans);
            });
        }
    }
}
