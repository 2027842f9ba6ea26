/*
 * Downloads the APK named by a VersionInfoRes and shows its progress in a bottom dialog that
 * neither back nor an outside touch can cancel. onCreate binds the views, builds a download task
 * for the URL and starts it. The task's listener updates the bar, percentage and byte counts, and
 * on completion records success, dismisses the dialog and hands the file to DownloadHelper for
 * install. The start/pause image toggles the task through isPaused, and the close image is enabled
 * after a pause click or an error. Every dismiss releases the task held in downloader.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvevik.kztapp.R;
import com.evridex.component.util.SpUtils;
import com.evridex.filedownload.DownloadBuilder;
import com.evridex.filedownload.DownloadListener;
import com.evridex.filedownload.DownloadTask;
import com.evridex.filedownload.FileDownload;
import com.evridex.component.util.FileUtils2;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;
import com.ixvevik.kztapp.util.DownloadHelper;

import java.io.File;

/**
 * <p>
 * 更新提示进度弹窗
 */
public class UpdateProgressDialog extends Dialog {

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.progressNumber)
    TextView progressNumber;
    @BindView(R.id.tv_progress)
    TextView mProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressStart)
    ImageView progressStart;
    @BindView(R.id.progressClose)
    ImageView progressClose;

    /**
     * Starts true. Each start/pause click reads it to choose pause or resume and then flips it,
     * and onError sets it to false.
     */
    private boolean isPaused = true;

    /**
     * Read from the VersionInfoRes once. The same URL identifies the task in every pause, resume,
     * cancel and release call.
     */
    private final String apkUrl;
    private final Activity activity;

    public UpdateProgressDialog(@NonNull Activity activity, VersionInfoRes versionInfoRes) {
        super(activity, R.style.UpdateDialogStyle);
        this.activity = activity;
        this.apkUrl = versionInfoRes.getApkDownloadUrl();

    }


    /**
     * Full width and bottom gravity pin the window to the bottom edge. The closing
     * setCancelable(false) overrides the outside-touch setting, so within this class only the
     * close image and a finished download dismiss the dialog.
     */
    private void setupWindow() {
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        this.onWindowAttributesChanged(lp);
        dialogWindow.setAttributes(lp);
        setCancelable(false);

    }

    /**
     * Releasing after super.dismiss means both the close path and completion free the task.
     * downloader is assigned in onCreate, so this relies on onCreate having run.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        downloader.release(apkUrl);
    }

    @OnClick({R.id.progressStart, R.id.progressClose})
    public void onClick(View view) {
        switch (view.getId()) {
            // Pause and then cancel stop the transfer before the dialog goes away, and dismiss
            // then releases the task as well.
            case R.id.progressClose:
                downloader.pause(apkUrl);
                downloader.cancel(apkUrl);
                dismiss();
                break;
            case R.id.progressStart:
                // With isPaused true, the click pauses the task, shows the pause icon and enables
                // close. Otherwise it resumes the task, shows the start icon and disables close.
                // Since the flag starts true, the first click pauses the download begun in
                // onCreate.
                if (isPaused) {
                    downloader.pause(apkUrl);
                    progressStart.setImageResource(R.mipmap.ic_update_pause);
                    progressClose.setImageResource(R.mipmap.ic_update_close);
                    progressClose.setEnabled(true);
                } else {
                    downloader.resume(apkUrl);
                    progressStart.setImageResource(R.mipmap.ic_update_start);
                    progressClose.setImageResource(R.mipmap.ic_update_close_disabled);
                    progressClose.setEnabled(false);
                }
                isPaused = !isPaused;
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_progress);
        ButterKnife.bind(this);
        hideSystemUi();
        setupWindow();
        // Close stays disabled while the download runs and is enabled by a pause click or an
        // error.
        progressClose.setEnabled(false);
        DownloadBuilder builder = FileDownload.create(activity);
        builder.setUrl(apkUrl);
        // The file goes into a folder under external storage and is named after the third
        // dot-separated part of the package name. For a package a.b.c the file is c.apk. The
        // package name needs at least three parts, or the index throws.
        builder.setSavePath(Environment.getExternalStorageDirectory() + "/klmy/");
        builder.setFileName(activity.getPackageName().split("\\.")[2] + ".apk");
        builder.setThreadCount(3);
        // start returns the task handle that pause, resume, cancel and release use, and it is kept
        // in downloader.
        downloader = builder.build().start(new DownloadListener() {
            @Override
            public void onPause() {

            }

            @Override
            public void onComplete(File file) {
                // Completion runs in this order: store the isDownloadScs flag, dismiss (which
                // releases the task), record the file path on DownloadHelper, then start the
                // install.
                SpUtils.getInstance(activity).put("isDownloadScs", true);
                dismiss();
                DownloadHelper.downloadedPath = file.getAbsolutePath();
                DownloadHelper.installApk(file.getAbsolutePath());

            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onStart(long currentBytes, long totalBytes, float progress) {
                // onStart also sets the title before showing the first progress. The bar takes the
                // float truncated to an int, so 42.7 shows as 42 on the bar but as "42.7%" in the
                // text.
                tip.setText("克政通");
                //更新进度条
                progressBar.setProgress((int) progress);
                //设置进度数值
                progressNumber.setText(progress + "%");
                //数值
                mProgress.setText(FileUtils2.formatSize(currentBytes) + " / " + FileUtils2.formatSize(totalBytes));
            }

            // Makes the same three updates as onStart, without touching the title.
            @Override
            public void onProgress(long currentBytes, long totalBytes, float progress) {
                //更新进度条
                progressBar.setProgress((int) progress);
                //设置进度数值
                progressNumber.setText(progress + "%");
                //数值
                mProgress.setText(FileUtils2.formatSize(currentBytes) + " / " + FileUtils2.formatSize(totalBytes));

            }

            @Override
            public void onError(String msg) {
                // Shows the error message in the title view and puts the controls in the paused
                // state with close enabled. Setting isPaused to false makes the next start/pause
                // click resume the task.
                tip.setText(msg);
                progressStart.setImageResource(R.mipmap.ic_update_pause);
                progressClose.setImageResource(R.mipmap.ic_update_close);
                progressClose.setEnabled(true);
                isPaused = false;
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Uses the same API-level split as the other dialogs. Levels 12 to 18 take the first branch,
     * 19 and up hide both system bars in sticky immersive mode, and 11 and lower are left
     * untouched.
     */
    protected void hideSystemUi() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Null until onCreate starts the download, and read by onClick and dismiss.
     */
    private DownloadTask downloader;

}
