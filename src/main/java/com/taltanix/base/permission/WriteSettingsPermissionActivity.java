/*
 * Asks the user to grant a special system permission, either modifying system settings or drawing
 * over other apps, chosen by the action string in the intent. onCreate reads that action and an
 * optional TipInfo. onResume checks the matching permission. On the first resume where the
 * permission is missing, it shows a dialog whose confirm button opens that system settings screen
 * for this package. Any resume that does not show the dialog finishes the activity, including the
 * return from settings.
 */
package com.taltanix.base.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.taltanix.sdk.R;

import java.io.Serializable;

/**
 * 跳转设置系统权限
 */
public class WriteSettingsPermissionActivity extends AppCompatActivity {
    private String helpTitle, noticeMessage, cancelText, ensureText;
    private String settingsAction;
    private PermissionsUtil.TipInfo tipInfo;
    /**
     * Limits the prompt to a single showing. After the dialog has appeared, the next resume
     * finishes the activity whether or not the permission was granted.
     */
    private boolean dialogPending = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helpTitle = getResources().getString(R.string.permission_help);
        noticeMessage = getResources().getString(R.string.write_settings_permission_default_notice);
        cancelText = getResources().getString(R.string.permission_default_cancel);
        ensureText = getResources().getString(R.string.permission_default_ensure);
        settingsAction = getIntent().getStringExtra("actions");
        Serializable tipSerializable = getIntent().getSerializableExtra("tip");
        if (tipSerializable == null) {
            tipInfo = new PermissionsUtil.TipInfo(
                    helpTitle,
                    noticeMessage,
                    cancelText,
                    ensureText
            );
        } else {
            tipInfo = (PermissionsUtil.TipInfo) tipSerializable;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This becomes true only when the permission for the given action is still lacking,
        // because each case negates the system check. An unknown or empty action leaves it false,
        // which leads to finish.
        boolean hasWriteSettingsPermission = false;
        if (!TextUtils.isEmpty(settingsAction)) {
            switch (settingsAction) {
                case Settings.ACTION_MANAGE_WRITE_SETTINGS:
                    hasWriteSettingsPermission = !Settings.System.canWrite(Utils.getApp());
                    break;
                case Settings.ACTION_MANAGE_OVERLAY_PERMISSION:
                    hasWriteSettingsPermission = !Settings.canDrawOverlays(Utils.getApp());
                    break;
                default:
                    break;
            }
        }
        if (hasWriteSettingsPermission && dialogPending && !TextUtils.isEmpty(settingsAction)) {
            dialogPending = false;
            // tipInfo is always assigned in onCreate, so these always take its fields. There is no
            // fallback for a field that is empty.
            String title = tipInfo != null ? tipInfo.title : getResources().getString(R.string.permission_setting);
            String content = tipInfo != null ? tipInfo.content : getResources().getString(R.string.permission_write_settings_default_notice);
            String cancel = tipInfo != null ? tipInfo.cancel : getResources().getString(R.string.permission_default_cancel);
            String ensure = tipInfo != null ? tipInfo.ensure : getResources().getString(R.string.permission_default_ensure);
            AlertDialog.Builder builder = new AlertDialog.Builder(WriteSettingsPermissionActivity.this);
            builder.setTitle(title).setMessage(content);
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // The package: URI points the settings screen at this app. The activity stays open
            // here, and the onResume that follows the user's return finishes it.
            builder.setPositiveButton(ensure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(settingsAction);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            builder.setCancelable(false);
            Dialog dialog = builder.create();
            dialog.show();
            Window dialogWindow = dialog.getWindow();
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            Point point = new Point();
            display.getSize(point);
            // Widens the dialog to 95% of the display width and centres it. For example, a display
            // 1080 px wide gives 1026 px.
            layoutParams.width = (int) (point.x * 0.95);
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);
        } else {
            finish();
        }
    }
}
