/*
 * Runtime permission requests of the SDK. A request whose permissions are all held calls
 * onGranted at once; otherwise the callback is kept under a fresh key and PermissionActivity is
 * started to ask the user, which reports back through fetchCallback. Special permissions (modify
 * system settings, draw over apps) go through WriteSettingsPermissionActivity. TipInfo holds the
 * texts of the dialog shown after a denial.
 */
package com.taltanix.base.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PermissionsUtil {

    private static final Map<String, PermissionCallback> callbacks = new HashMap<>();
    /** Tip shown for requests that bring none of their own; null for the standard one. */
    private static TipInfo tipInfo;

    public static void setTipInfo(TipInfo tip) {
        tipInfo = tip;
    }

    public static class TipInfo implements Serializable {
        public String title;
        public String content;
        public String cancel;
        public String ensure;

        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }

    public static boolean hasPermission(Context context, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(int... grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes and returns the callback kept under key (null when there is none).
     */
    public static synchronized PermissionCallback fetchCallback(String key) {
        return key == null ? null : callbacks.remove(key);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void requestPermission(Context context, PermissionCallback callback, String[] permissions,
                                         boolean showTip, TipInfo tip) {
        if (callback == null) {
            return;
        }
        if (hasPermission(context, permissions)) {
            callback.onGranted(permissions);
            return;
        }
        String key = UUID.randomUUID().toString();
        synchronized (PermissionsUtil.class) {
            callbacks.put(key, callback);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permission", permissions);
        intent.putExtra("key", key);
        intent.putExtra("showTip", showTip);
        intent.putExtra("tip", tip != null ? tip : tipInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void requestPermission(Context context, PermissionCallback callback, String[] permissions) {
        requestPermission(context, callback, permissions, true, null);
    }

    public static void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        requestPermission(context, callback, permissions, true, null);
    }

    public static void requestStoragePermission(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public static void requestReadStoragePermission(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public static void requestWriteStoragePermission(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public static void requestReadWriteStoragePermission(PermissionCallback callback) {
        requestStoragePermission(callback);
    }

    public static void requestCameraPermission(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{Manifest.permission.CAMERA});
    }

    public static void requestCameraAndAudio(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }

    public static void requestAudioPermission(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    public static void requestRecordAudio(PermissionCallback callback) {
        requestAudioPermission(callback);
    }

    public static void requestCallPermission(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{Manifest.permission.CALL_PHONE});
    }

    public static void checkCallPermissions(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{
                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA});
    }

    public static void requestContactsPermission(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{Manifest.permission.READ_CONTACTS});
    }

    public static void requestLocationPermission(PermissionCallback callback) {
        requestPermission(Utils.getApp(), callback, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * Opens the screen that asks for the modify-system-settings permission.
     */
    public static void requestWriteSettings(Context context, TipInfo tip) {
        startSettingsPermission(context, Settings.ACTION_MANAGE_WRITE_SETTINGS, tip);
    }

    /**
     * Opens the screen that asks for the draw-over-other-apps permission.
     */
    public static void requestOverlayPermission(TipInfo tip) {
        startSettingsPermission(Utils.getApp(), Settings.ACTION_MANAGE_OVERLAY_PERMISSION, tip);
    }

    private static void startSettingsPermission(Context context, String action, TipInfo tip) {
        Intent intent = new Intent(context, WriteSettingsPermissionActivity.class);
        intent.putExtra("actions", action);
        intent.putExtra("tip", tip);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
