/*
 * Shows an app-update prompt built from a VersionInfoRes: a "V"-prefixed version code, a
 * description, and close, cancel and confirm controls bound through ButterKnife. onCreate binds
 * the views, caches the SpUtils instance, hides the system bars and then fills in the window and
 * texts, so the view fields and spCache can be used only after show(). Confirm asks for storage
 * permissions. Once they are granted, devices whose Build.BRAND matches the listed strings either
 * install an APK that is already downloaded or open UpdateProgressDialog, and all other devices
 * pass the download URL to DownloadHelper.openFileOrUrl. Update type "2" makes the prompt
 * impossible to skip, and type "1" records when it was dismissed.
 */
package com.ixvevik.kztapp.weight.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvevik.kztapp.R;
import com.evridex.component.util.DateUtils;
import com.evridex.component.util.SpUtils;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;
import com.ixvevik.kztapp.util.DownloadHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

public class UpdateVersionDialog extends Dialog {

    /**
     * Host activity, used for the permission request, preferences, the package name and as the
     * owner of the progress dialog.
     */
    private final Activity activity;
    private final VersionInfoRes versionInfo;


    /**
     * Assigned in onCreate. It holds the "isDownloadScs" flag that this class shares with the
     * download flow.
     */
    private SpUtils spCache;

    @BindView(R.id.dialog_close)
    ImageView dialogClose;
    @BindView(R.id.dialog_version)
    TextView dialogVersion;
    @BindView(R.id.dialog_version_describe)
    TextView dialogVersionDescribe;
    @BindView(R.id.dialog_confirm)
    Button dialogConfirm;
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @BindView(R.id.dialog_update_tips)
    TextView dialogUpdateTips;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;


    public UpdateVersionDialog(@NonNull Activity activity, VersionInfoRes versionInfo) {
        super(activity, R.style.NucleicAcidDialogStyle);
        this.activity = activity;
        this.versionInfo = versionInfo;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Runs only for update type "1". Every dismissal, whether from a button, the back key or
        // an outside touch, stores the current date-time under "version_time". This happens after
        // super.dismiss, so the window is already gone when it is written.
        if (versionInfo.getUpdateType().equals("1")) {
            String time = DateUtils.getCurrentDateTime();
            SpUtils.getInstance(activity).put("version_time", time);
        }
    }


    /**
     * Close and cancel both just dismiss. Confirm only starts the permission request, and nothing
     * else happens until one of the callback methods fires.
     */
    @OnClick({R.id.dialog_confirm, R.id.dialog_cancel, R.id.dialog_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_confirm:
                AndPermission.with(activity)
                        .requestCode(100)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionListener() {
                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                // If the permissions are denied, the library's default dialog for
                                // going to settings is shown with the same request code 100, and
                                // no update is started.
                                AndPermission.defaultSettingDialog(activity, 100).show();
                            }

                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                // On Xiaomi/Redmi devices the APK is downloaded and installed in-app
                                if (Build.BRAND.equals("Redmi") || Build.BRAND.equals("redmi") || Build.BRAND.equals("Xiaomi") || Build.BRAND.equals("xiaomi")) {
                                    // An earlier download is reused only if all three hold:
                                    // DownloadHelper still has a path, the preference flag says
                                    // the last download succeeded, and the file is still on disk.
                                    // If any check fails, a fresh download starts.
                                    String downloadedPath = DownloadHelper.downloadedPath;
                                    if (downloadedPath != null && spCache.getBoolean("isDownloadScs", false)) {
                                        File file = new File(downloadedPath);
                                        if (file.exists()) {
                                            DownloadHelper.installApk(downloadedPath);
                                        } else startDownload();
                                    } else startDownload();
                                } else {
                                    String packageName = activity.getPackageName();
                                    // The third dot-separated segment of the package name is
                                    // passed on. For example, the package "a.b.c.d" gives "c".
                                    String[] split = packageName.split("\\.");
                                    DownloadHelper.openFileOrUrl(activity, split[2], versionInfo.getApkDownloadUrl());
                                    // Only type "1" closes the prompt here. For any other type it
                                    // stays open after the URL has been handed off.
                                    if (versionInfo.getUpdateType().equals("1")) dismiss();
                                }
                            }
                        })
                        .start();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_version);
        ButterKnife.bind(this);

        // This must be assigned before any click can reach onSucceed, because onSucceed reads it.
        spCache = SpUtils.getInstance(activity);

        hideSystemUi();
        initWindow();

    }

    /**
     * Centres the window and allows outside touches to cancel it. It then fills in the texts; for
     * example, version code 12 is shown as "V12".
     */
    private void initWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);//设置弹出窗口显示的横纵向位置
        onWindowAttributesChanged(layoutParams);
        window.setAttributes(layoutParams);

        dialogVersion.setText("V" + versionInfo.getVersionCode());
        dialogVersionDescribe.setText(versionInfo.getDescription());

        // setCancelable runs after setCanceledOnTouchOutside, so for type "2" the later false
        // wins: neither the back key nor an outside touch closes the dialog. The cancel button is
        // also replaced by the tips text. Any other value, including "1", allows cancelling.
        if (versionInfo.getUpdateType().equals("2")) {
            setCancelable(false);//是否可通过点击Back键取消
            setCancelVisible(false);
        } else {
            setCancelable(true);//是否可通过点击Back键取消
            setCancelVisible(true);
        }

    }

    /**
     * The success flag is cleared before UpdateProgressDialog opens, so an interrupted download is
     * not later treated as installable by the check in onSucceed.
     */
    private void startDownload() {
        spCache.put("isDownloadScs", false);
        UpdateProgressDialog progressDialog = new UpdateProgressDialog(activity, versionInfo);
        progressDialog.show();
    }


    protected void hideSystemUi() {
        int version = Build.VERSION.SDK_INT;
        if (version > 11 && version < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * The cancel button and the tips text are mutually exclusive: exactly one of them is visible.
     */
    private void setCancelVisible(boolean visible) {
        dialogCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        dialogUpdateTips.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
