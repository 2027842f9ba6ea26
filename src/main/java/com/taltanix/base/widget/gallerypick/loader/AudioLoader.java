/*
 * Reads every audio entry on shared external storage from MediaStore into a list of FileBean
 * objects, sorted by title key. loadAudios queries with no filter, buildList walks the cursor once
 * and closes it, and fromCursor maps one row. A missing permission yields an empty list rather
 * than an exception.
 */
package com.taltanix.base.widget.gallerypick.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltanix.base.widget.gallerypick.bean.FileBean;

import java.util.ArrayList;

public class AudioLoader {

    @NonNull
    public static ArrayList<FileBean> loadAudios(@NonNull Context context) {
        String sortOrder = AudioColumns.TITLE_KEY;
        Cursor cursor = queryAudio(context, null, null, sortOrder);
        return buildList(cursor);
    }

    @NonNull
    private static ArrayList<FileBean> buildList(@Nullable Cursor cursor) {
        ArrayList<FileBean> audio = new ArrayList<>();

        // moveToFirst returns false on an empty result, so an empty query or a null cursor gives
        // an empty list, never null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FileBean item = fromCursor(cursor);
                audio.add(item);
            } while (cursor.moveToNext());
        }
        // The cursor is also closed when it had no rows, so it is released on every path.
        if (cursor != null) {
            cursor.close();
        }

        return audio;
    }

    /**
     * Reads only the columns named in queryAudio's projection; getColumnIndex returns -1 for an
     * absent column, so any column added here must also be added there.
     */
    public static FileBean fromCursor(Cursor cursor) {
        FileBean fileBean = new FileBean();
        fileBean.setId(cursor.getInt(cursor.getColumnIndex(AudioColumns._ID)));
        fileBean.setTitle(cursor.getString(cursor.getColumnIndex(AudioColumns.TITLE)));
        fileBean.setPath(cursor.getString(cursor.getColumnIndex(AudioColumns.DATA)));
        fileBean.setSize(cursor.getLong(cursor.getColumnIndex(AudioColumns.SIZE)));
        fileBean.setMimeType(cursor.getString(cursor.getColumnIndex(AudioColumns.MIME_TYPE)));
        fileBean.setDuration(cursor.getInt(cursor.getColumnIndex(AudioColumns.DURATION)));
        fileBean.setAlbumId(cursor.getInt(cursor.getColumnIndex(AudioColumns.ALBUM_ID)));
        fileBean.setMediaMimeType(6);
        //以下两个获取的时候特殊一点
        fileBean.setDateAdded(cursor.getLong(cursor.getColumnIndex(AudioColumns.DATE_ADDED)) * 1000);
        fileBean.setDateModified(cursor.getLong(cursor.getColumnIndex(AudioColumns.DATE_MODIFIED)) * 1000);
        return fileBean;
    }

    @Nullable
    private static Cursor queryAudio(@NonNull Context context,
                                     @Nullable String selection,
                                     String[] selectionArgs, String sortOrder) {
        try {
            ContentResolver audioResolver = context.getContentResolver();
            return audioResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{AudioColumns._ID,
                            AudioColumns.TITLE,
                            AudioColumns.DATA,
                            AudioColumns.DATE_ADDED,
                            AudioColumns.DATE_MODIFIED,
                            AudioColumns.SIZE,
                            AudioColumns.MIME_TYPE,
                            AudioColumns.DURATION,
                            AudioColumns.ALBUM_ID},
                    selection, selectionArgs, sortOrder);
        } catch (SecurityException ignore) {
            // A missing storage permission makes query throw SecurityException; returning null
            // lets buildList produce an empty list.
            return null;
        }
    }
}
