/*
 * Picker for one local picture or video file. start opens it for request code 2002; it lists the
 * device's pictures and/or videos (each newest first) in a LocalVideoFragment, which returns the chosen
 * path under "key_result" with result code 2002. The file kind follows FileBean's media types: 2
 * pictures only, 4 videos only, anything else both. The media store is read off the main thread.
 */
package com.taltanix.base.widget.gallerypick.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.taltanix.base.widget.gallerypick.bean.FileBean;
import com.taltanix.base.widget.gallerypick.loader.VideoLoader;
import com.taltanix.sdk.R;

import java.io.File;
import java.util.ArrayList;

public class LocalFileActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 2002;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 4;
    private LocalVideoFragment fragment;

    public static void start(Activity activity, boolean isShortVideo, long date, boolean isImMode, int fileType) {
        Intent intent = new Intent(activity, LocalFileActivity.class);
        intent.putExtra("isShortVideo", isShortVideo);
        intent.putExtra("date", date);
        intent.putExtra("isImMode", isImMode);
        intent.putExtra("fileType", fileType);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity_local_file);
        findViewById(R.id.back).setOnClickListener(new LocalFileBackClickHandler(this));

        Intent intent = getIntent();
        fragment = LocalVideoFragment.newInstance(intent.getBooleanExtra("isShortVideo", true), intent.getLongExtra("date", 0));
        fragment.getArguments().putBoolean("isImMode", intent.getBooleanExtra("isImMode", false));
        getSupportFragmentManager().beginTransaction().replace(R.id.local_file_container, fragment).commitNow();

        final int fileType = intent.getIntExtra("fileType", 0);
        final Context context = getApplicationContext();
        new Thread(() -> {
            ArrayList<FileBean> files = new ArrayList<>();
            if (fileType != TYPE_VIDEO) {
                files.addAll(loadImages(context));
            }
            if (fileType != TYPE_IMAGE) {
                files.addAll(VideoLoader.loadVideos(context));
            }
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    fragment.addFiles(files, null);
                }
            });
        }).start();
    }

    private static ArrayList<FileBean> loadImages(Context context) {
        ArrayList<FileBean> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                FileBean bean = new FileBean();
                bean.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                if (bean.getPath() == null || !new File(bean.getPath()).exists()) {
                    continue;
                }
                bean.setId(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                bean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)));
                bean.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                bean.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
                bean.setMediaMimeType(TYPE_IMAGE);
                bean.setDateAdded(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)) * 1000);
                images.add(bean);
            }
        } catch (SecurityException e) {
            return images;
        }
        return images;
    }
}
