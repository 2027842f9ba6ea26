/*
 * Takes one photo with the camera app. takePhoto creates the target file in the app's picture
 * folder, remembers its path and starts the camera with a content address of it; the caller gets
 * REQUEST_CODE (222) in onActivityResult and reads the photo's path with getCapturedPath, which is
 * empty when no photo was written.
 */
package com.evridex.selectalbum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class CaptureHelper {
    public static final int REQUEST_CODE = 222;
    private static final String SP_NAME = "capture_helper";

    public static void takePhoto(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString("path", file.getAbsolutePath()).apply();
        activity.startActivityForResult(captureIntent(activity, MediaStore.ACTION_IMAGE_CAPTURE, file), REQUEST_CODE);
    }

    public static String getCapturedPath(Context context) {
        String path = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString("path", "");
        return new File(path).length() > 0 ? path : "";
    }

    /**
     * Camera intent writing to file through the app's FileProvider (authority package + ".fileProvider").
     */
    public static Intent captureIntent(Context context, String action, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
