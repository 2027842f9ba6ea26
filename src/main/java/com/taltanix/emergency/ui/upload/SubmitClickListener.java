/*
 * Handles the submit button of UploadActivity: onClick hands the click to AopClickAspect, and
 * submitUpload validates the form and starts the upload. Validation stops at the first failing
 * check with a toast; only a form that passes all of them shows the progress dialog, prepares text
 * files and, once they are written, calls uploadFiles.
 */
package com.taltanix.emergency.ui.upload;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.emergency.feature.upload.UploadTypeManager;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.UploadInfo;
import com.taltanix.sdk.R;

import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 提交上报单击事件监听器
 */
class SubmitClickListener implements View.OnClickListener {

    final UploadActivity activity;

    /**
     * Text files of the current submit still to be written, plus one for submitUpload itself; the
     * step that brings it to 0 runs startUpload, so a denied or failed write leaves the upload out.
     */
    int pendingWrites;
    Runnable startUpload;

    SubmitClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    /**
     * Join point description for onClick, built once in the static initializer and reused on every
     * click.
     */
    private static JoinPoint.StaticPart staticPart = null;
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", SubmitClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.upload.SubmitClickListener", "android.view.View", "v", "", "void"), 776);
    }

    /**
     * Builds the join point for this click, calls beforePoint, then passes a closure over this,
     * the view and the join point to onViewClicked; that argument array matches the parameters of
     * submitUpload.
     */
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = new Object[]{this, view, joinPoint};
        UploadClickClosure uploadClickClosure = new UploadClickClosure(args);
        aspect.onViewClicked(uploadClickClosure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Checks run in this order: a template is selected, completedCount reaches the entry count, a
     * title is given when the template has a description, no upload has finished since the last
     * edit, and no text entry is blank.
     */
    static final void submitUpload(SubmitClickListener listener, View view, JoinPoint joinPoint) {
        if (UploadTypeManager.getInstance().getSelectedUploadType() == null) {
            ToastUtils.showShort(listener.activity.getString(R.string.emergency_please_choose_a_template));
            return;
        }
        String description = UploadTypeManager.getInstance().getSelectedUploadType().description;

        if (listener.activity.completedCount < listener.activity.uploadInfos.size()) {
            ToastUtils.showShort(listener.activity.getString(R.string.please_complete_content));
            return;
        }

        // The title is required only when the selected type has a non-empty description.
        if (!TextUtils.isEmpty(description) && TextUtils.isEmpty(listener.activity.titleEdit.getText())) {
            ToastUtils.showShort(listener.activity.getString(R.string.title_null));
            return;
        }

        if (UploadActivity.uploadFinished) {
            ToastUtils.showShort(listener.activity.getString(R.string.upload_file_success));
            return;
        }

        for(UploadInfo info : listener.activity.uploadInfos) {
            // An untouched text slot has no introduce; otherwise it is trimmed first, so text made only of
            // whitespace counts as blank.
            if(info.action.equals("text") && (info.introduce == null || TextUtils.isEmpty(info.introduce.trim()))) {
                ToastUtils.showShort(listener.activity.getString(R.string.emergency_text_null));
                return;
            }
        }
        // 设置上传进度条
        listener.activity.uploadDialog = new ProgressDialog(listener.activity.context);
        // The dialog is kept in the activity's uploadDialog field so UploadFileListener and
        // TextFileWriter can dismiss it.
        listener.activity.uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        listener.activity.uploadDialog.setMessage(listener.activity.getString(R.string.uploading_file));
        listener.activity.uploadDialog.setCancelable(false);
        listener.activity.uploadDialog.show();

        String uuid = UUID.randomUUID().toString();
        String title = listener.activity.titleEdit.getText().toString().trim();
        // fileCount is the number of entries, text entries included.
        listener.startUpload = () -> ServerApi.getInstance().uploadFiles(uuid, listener.activity.uploadInfos,
                listener.activity.new UploadFileListener(listener.activity.typeId, uuid, title, listener.activity.uploadInfos.size()));
        listener.pendingWrites = 1;
        for(UploadInfo info : listener.activity.uploadInfos) {
            if(info.action.equals("text")) {
                // Each text entry is handed to TextFileWriter through a storage permission request;
                // uploadFiles runs once the last of them has written its file.
                listener.pendingWrites++;
                PermissionsUtil.requestReadWriteStoragePermission(new TextFileWriter(listener, info));
            }
        }
        if (--listener.pendingWrites == 0) {
            listener.startUpload.run();
        }
    }

}
