/*
 * Runs a runtime permission request for the permissions named in its launching intent and reports
 * the outcome to a PermissionCallback that PermissionsUtil looks up by the intent's key. onCreate
 * reads the extras. onResume either reports permissions that are already granted or issues the
 * request. onRequestPermissionsResult then routes to a grant, a tip dialog or a denial. Every
 * reporting path ends in finish, so the activity delivers a single result.
 */
package com.taltanix.base.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.taltanix.sdk.R;

import java.io.Serializable;

/**
 * 跳转权限界面
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Resource-string fallbacks, used when the intent carries no TipInfo or when one of its fields
     * is empty.
     */
    private String defaultMessage, defaultEnsure, defaultCancel;
    private String helpTitle;
    /**
     * 请求的权限
     */
    private String[] permissions;
    /**
     * 标示码,获取回调资源
     */
    private String actionKey;
    /**
     * 是否需要请求弹窗
     * 是否需要执行权限申请
     */
    private boolean showTip, requesting;

    /**
     * 配置信息
     */
    private PermissionsUtil.TipInfo tipInfo;

    /**
     * 权限被拒绝的默认弹窗
     */
    private void showTipDialog() {
        // Each text falls back to its default when the TipInfo field is null or empty; for
        // example, a TipInfo with an empty title shows helpTitle.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(TextUtils.isEmpty(tipInfo.title) ? helpTitle : tipInfo.title)
                .setMessage(TextUtils.isEmpty(tipInfo.content) ? defaultMessage : tipInfo.content)
                .setNegativeButton(
                        TextUtils.isEmpty(tipInfo.cancel) ? defaultCancel : tipInfo.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onPermissionsDenied();
                            }
                        }
                )
                .setPositiveButton(
                        TextUtils.isEmpty(tipInfo.ensure) ? defaultEnsure : tipInfo.ensure,
                        new DialogInterface.OnClickListener() {
                            // Opening settings does not finish the activity. When the user comes
                            // back, onResume finds requesting true and checks or requests the
                            // permissions again.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //去权限设置界面
                                PermissionsUtil.openSettings(PermissionActivity.this);
                            }
                        }
                );

        // The dialog cannot be cancelled, so the user can only leave it through one of its two
        // buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 触发权限回调
     */
    private void onPermissionsGranted() {
        // The same actionKey serves both the granted and the denied path. finish follows either
        // way, even when no callback is found.
        PermissionCallback callback = PermissionsUtil.fetchCallback(actionKey);
        if (callback != null) {
            callback.onGranted(permissions);
        }
        finish();
    }

    /**
     * 触发权限回调
     */
    private void onPermissionsDenied() {
        PermissionCallback callback = PermissionsUtil.fetchCallback(actionKey);
        if (callback != null) {
            callback.onDenied(permissions);
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the permission extra there is nothing to request, so the activity closes at once
        // and requesting stays false.
        if (getIntent() != null && getIntent().hasExtra("permission")) {
            helpTitle = getResources().getString(R.string.permission_help);
            defaultMessage = getResources().getString(R.string.permission_default_notice);
            defaultCancel = getResources().getString(R.string.permission_default_cancel);
            defaultEnsure = getResources().getString(R.string.permission_default_ensure);

            // Starts true so that the first onResume after creation performs the check or the
            // request.
            requesting = true;
            permissions = getIntent().getStringArrayExtra("permission");
            actionKey = getIntent().getStringExtra("key");
            // Defaults to true, so a denial shows the tip dialog unless the caller passed false.
            showTip = getIntent().getBooleanExtra("showTip", true);
            Serializable tipSerializable = getIntent().getSerializableExtra("tip");
            if (tipSerializable == null) {
                tipInfo = new PermissionsUtil.TipInfo(
                        helpTitle,
                        defaultMessage,
                        defaultCancel,
                        defaultEnsure
                );
            } else {
                tipInfo = (PermissionsUtil.TipInfo) tipSerializable;
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        PermissionsUtil.fetchCallback(actionKey);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 64 matches the code passed to ActivityCompat.requestPermissions. Besides checking the
        // result codes, hasPermission re-checks the returned array before success is reported.
        if (requestCode == 64
                && PermissionsUtil.isGranted(grantResults)
                && PermissionsUtil.hasPermission(this, permissions)) {
            onPermissionsGranted();
        } else if (showTip) {
            showTipDialog();
        } else {
            onPermissionsDenied();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // requesting toggles around the system permission dialog. For example, resume 1 requests
        // and clears the flag. Resume 2, when that dialog closes, only sets it back. Resume 3,
        // after returning from settings, checks again and reports granted if the permissions are
        // now held.
        if (requesting) {
            if (PermissionsUtil.hasPermission(this, permissions)) {
                onPermissionsGranted();
            } else {
                requestPermissions(permissions);
                requesting = false;
            }
        } else {
            requesting = true;
        }
    }

    /**
     * 执行权限申请
     */
    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, 64);
    }
}
