/*
 * Receives the result of the camera permission request made from the forgot-account click. If
 * granted, it opens CaptureActivity, sets "login_guide_step" to 0 and closes the login screen; if
 * denied, it only shows a toast.
 */
package com.taltanix.auth.ui;

import android.content.Intent;

import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.sdk.R;
import com.taltanix.zxing.activity.CaptureActivity;

class CameraPermissionCallback implements PermissionCallback {
    final ForgetAccountClickListener listener;

    CameraPermissionCallback(ForgetAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted(String[] permissions) {
        Intent intent = new Intent(listener.loginActivity.getBaseContext(), CaptureActivity.class);
        listener.loginActivity.startActivity(intent);
        // commit writes synchronously, before finish() ends the activity that owns the editor.
        listener.loginActivity.loginPrefsEditor.putInt("login_guide_step", 0).commit();
        listener.loginActivity.finish();
    }

    @Override
    public void onDenied(String[] permissions) {
        UiUtils.showCenterToast(listener.loginActivity.getString(R.string.auth_forget_account_needs_camera_permission));
    }
}
