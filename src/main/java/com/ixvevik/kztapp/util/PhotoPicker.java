/*
 * Lets the user take a photo or pick one from the album through a dialog, requesting runtime
 * permissions first. The camera path creates an empty temp JPEG in app-specific external Pictures
 * storage and stores its path in SpUtils under "currentPhotoPath". It then starts the capture
 * activity with a FileProvider URI so the photo is written into that file. The album path opens
 * the Matisse picker for one JPEG or PNG. Results return to the activity with request code 2 for
 * camera and 3 for album. The stored path identifies the camera file afterwards, since a capture
 * with EXTRA_OUTPUT need not return data.
 */
package com.ixvevik.kztapp.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.evridex.component.util.SpUtils;
import com.evridex.matisse.Matisse;
import com.evridex.matisse.MimeType;
import com.ixvevik.kztapp.weight.dialog.SelectPicDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * desc   : 系统照片选择
 */

public class PhotoPicker {

    /**
     * createTempFile adds a random number between the prefix and ".jpg", so repeated calls with
     * the same prefix still get distinct files.
     */
    public static File createImageFile(Activity activity) throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHss").format(new Date()) +
                "_";
        // getExternalFilesDir can return null when external storage is unavailable; createTempFile
        // then falls back to the default temp directory.
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // 保存照片路径
        String imagePath = image.getAbsolutePath();
        // Persisting the path rather than holding it in memory keeps it available if the activity
        // is recreated while the camera app runs.
        SpUtils.getInstance(activity).put("currentPhotoPath", imagePath);
        return image;
    }

    private static void dispatchTakePicture(Activity activity) {
        File photoFile = null;
        try {
            photoFile = createImageFile(activity);
            if (photoFile != null) {
                // This authority is a fixed string, while DownloadHelper derives its authority
                // from the package name; both must match the manifest's provider.
                Uri photoURI = FileProvider.getUriForFile(activity,
                        "com.ixvevik.kztapp.fileProvider",
                        photoFile);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 2 identifies the camera result in the activity's onActivityResult.
                activity.startActivityForResult(takePictureIntent, 2);
            }
        } catch (IOException e) {
            // If the file cannot be created, a toast is shown and the camera is not started.
            e.printStackTrace();
            Toast.makeText(activity, "无法创建照片文件", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showPicSelectDialog(Activity activity) {
        SelectPicDialog dialog = new SelectPicDialog(activity);
        dialog.show();
        dialog.setListener(new SelectPicDialog.PicSourceListener() {
            @Override
            public void onCameraSelected() {
                // The camera needs both storage write and camera permission, while the album asks
                // only for storage write. Both requests use code 100.
                AndPermission.with(activity).requestCode(100).permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).callback(new PermissionListener() {
                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> grantedPermissions) {
                        // On denial, AndPermission's default settings dialog is shown with the
                        // same request code.
                        AndPermission.defaultSettingDialog(activity, 100).show();
                    }

                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        dispatchTakePicture(activity);
                    }
                }).start();
                // The chooser closes right after the permission request starts, without waiting
                // for its result.
                dialog.dismiss();
            }

            @Override
            public void onAlbumSelected() {

                AndPermission.with(activity).requestCode(100).permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                 .callback(new PermissionListener() {
                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> grantedPermissions) {
                        AndPermission.defaultSettingDialog(activity, 100).show();
                    }

                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // Allows one image of JPEG or PNG type, and the result arrives with
                        // request code 3.
                        Matisse.from(activity).choose(MimeType.of(MimeType.JPEG, MimeType.PNG)).maxSelectable(1).forResult(3);
                    }
                }).start();
                dialog.dismiss();
            }
        });

    }
}
