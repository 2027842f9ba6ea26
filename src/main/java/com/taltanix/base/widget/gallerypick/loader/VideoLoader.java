/*
 * Collects video files from MediaStore on shared external storage into FileBean objects, newest
 * added first. loadVideos builds a filter on three MIME types and a duration window, queryVideos
 * runs it, buildList walks and closes the cursor, and fromCursor maps each row. Rows whose file no
 * longer exists on disk are skipped.
 */
package com.taltanix.base.widget.gallerypick.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.VideoColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltanix.base.widget.gallerypick.bean.FileBean;

import java.io.File;
import java.util.ArrayList;

public class VideoLoader {
    /**
     * Exclusive lower duration bound in milliseconds, shared by all callers; a change affects only
     * later loadVideos calls.
     */
    public static int minDuration = 0;//以毫秒为单位
    private static FileBean lastBean;

    @NonNull
    public static ArrayList<FileBean> loadVideos(@NonNull Context context) {
        // With minDuration 0 this expands to "mime_type IN (?, ?, ?) AND duration > 0 AND duration
        // < 600000", so a video of exactly 600000 ms is left out.
        String selection = String.format("%1$s IN (?, ?, ?) AND %2$s > %3$d AND %2$s < %4$d",
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DURATION,
                minDuration, 600 * 1000);//最长10分钟
        String[] selectionArgs = new String[]{"video/mp4", "video/ext-mp4", "video/3gpp"};
        String sortOrder = VideoColumns.DATE_ADDED + " DESC";
        Cursor cursor = queryVideos(context, selection, selectionArgs, sortOrder);
        return buildList(cursor);
    }

    @NonNull
    private static ArrayList<FileBean> buildList(@Nullable Cursor cursor) {
        ArrayList<FileBean> videos = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                //一个视频可能已经失效只需要视频
                FileBean item = lastBean = fromCursor(cursor);
                if (item != null) {
                    videos.add(item);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return videos;
    }

    public static FileBean fromCursor(Cursor cursor) {
        FileBean fileBean = new FileBean();
        fileBean.setId(cursor.getInt(cursor.getColumnIndex(VideoColumns._ID)));
        fileBean.setTitle(cursor.getString(cursor.getColumnIndex(VideoColumns.TITLE)));
        fileBean.setPath(cursor.getString(cursor.getColumnIndex(VideoColumns.DATA)));
        // This is checked before the remaining columns are read; a row whose file is gone yields
        // null instead of a bean.
        if (!new File(fileBean.getPath()).exists()) {//文件已经被删除
            return null;
        }
        fileBean.setSize(cursor.getLong(cursor.getColumnIndex(VideoColumns.SIZE)));
        fileBean.setMediaMimeType(4);

        fileBean.setDuration(cursor.getInt(cursor.getColumnIndex(VideoColumns.DURATION)));
        fileBean.setMimeType(cursor.getString(cursor.getColumnIndex(VideoColumns.MIME_TYPE)));
        fileBean.setWidth(cursor.getInt(cursor.getColumnIndex(VideoColumns.WIDTH)));
        fileBean.setHeight(cursor.getInt(cursor.getColumnIndex(VideoColumns.HEIGHT)));
        // DATE_TAKEN is already in milliseconds; the added and modified times are in seconds and
        // get the same ×1000 scaling AudioLoader applies.
        fileBean.setDateTaken(cursor.getLong(cursor.getColumnIndex(VideoColumns.DATE_TAKEN)));
        fileBean.setDateAdded(cursor.getLong(cursor.getColumnIndex(VideoColumns.DATE_ADDED)) * 1000);
        fileBean.setDateModified(cursor.getLong(cursor.getColumnIndex(VideoColumns.DATE_MODIFIED)) * 1000);
        return fileBean;
    }

    @Nullable
    private static Cursor queryVideos(@NonNull Context context,
                                      @Nullable String selection,
                                      String[] selectionArgs, String sortOrder) {
        try {
            ContentResolver videoResolver = context.getContentResolver();
            // The projection must cover every column fromCursor reads, since getColumnIndex
            // returns -1 for an absent one.
            return videoResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{VideoColumns._ID, VideoColumns.TITLE, VideoColumns.DATA,
                            VideoColumns.DATE_TAKEN/*视频拍摄时间*/, VideoColumns.DATE_ADDED, VideoColumns.DATE_MODIFIED,
                            VideoColumns.DURATION, VideoColumns.SIZE, VideoColumns.MIME_TYPE,
                            VideoColumns.WIDTH, VideoColumns.HEIGHT},
                    selection, selectionArgs, sortOrder);
        } catch (SecurityException ignore) {
            // A SecurityException from a missing permission ends as an empty list through
            // buildList's null check.
            return null;
        }
    }
}
