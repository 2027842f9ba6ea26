/*
 * Picks one picture from the device's gallery. openAlbum starts AlbumActivity, which opens the
 * system picker and returns to the caller's onActivityResult under REQUEST_CODE (111) with the
 * picture as a FileItem in the "album_data" extra. toFileItem turns a picked content address into
 * a local file, copying it into the cache when the provider gives no file.
 */
package com.evridex.selectalbum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.evridex.recorderlib.utils.Logger;
import com.evridex.selectalbum.bean.FileItem;
import com.evridex.selectalbum.ui.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AlbumPicker {
    public static final int REQUEST_CODE = 111;
    public static final String EXTRA_ALBUM_DATA = "album_data";

    public static void openAlbum(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AlbumActivity.class), REQUEST_CODE);
    }

    public static FileItem toFileItem(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new FileItem(file.getAbsolutePath(), file.getName(), file.length());
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Logger.e("AlbumPicker", "no name for " + uri + ": " + e);
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        File file = new File(context.getCacheDir(), "album_" + System.currentTimeMillis() + "_" + new File(String.valueOf(name)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Logger.e("AlbumPicker", "copy of " + uri + " failed: " + e);
            file.delete();
            return null;
        }
        return new FileItem(file.getAbsolutePath(), name, file.length());
    }
}
