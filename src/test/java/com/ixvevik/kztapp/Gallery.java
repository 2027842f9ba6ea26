package com.ixvevik.kztapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * The device's media store for the tests (Robolectric has none): images by id under
 * content://media/external/images/media/ID with their _id, _data (file path) and _display_name; a query
 * by "_data=?" finds (and indexes, as the media scanner would) the file at that path. An insert (e.g.
 * MediaStore.Images.Media.insertImage) adds a new empty picture file that the inserter then writes.
 */
public class Gallery extends ContentProvider {
    private static final List<File> FILES = new ArrayList<>();

    static void install() {
        FILES.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Puts a photo into the gallery; its content address. */
    static Uri add(File f) {
        if (!FILES.contains(f)) FILES.add(f);
        return Uri.parse("content://media/external/images/media/" + (FILES.indexOf(f) + 1));
    }

    /** The photo put into the gallery last (null when it is empty). */
    static File latest() {
        return FILES.isEmpty() ? null : FILES.get(FILES.size() - 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<File> hits = new ArrayList<>();
        if (selection != null && selection.contains(MediaStore.Images.ImageColumns.DATA) && args != null && new File(args[0]).exists()) {
            add(new File(args[0]));
            hits.add(new File(args[0]));
        } else if (file(uri) != null) {
            hits.add(file(uri));
        }
        String[] cols = projection != null ? projection : new String[] {"_id", "_data", "_display_name"};
        MatrixCursor c = new MatrixCursor(cols);
        for (File f : hits) {
            Object[] row = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                row[i] = cols[i].equals("_id") ? FILES.indexOf(f) + 1 : cols[i].equals("_data") ? f.getAbsolutePath() : f.getName();
            }
            c.addRow(row);
        }
        return c;
    }

    private static File file(Uri uri) {
        try {
            int i = Integer.parseInt(uri.getLastPathSegment()) - 1;
            return i >= 0 && i < FILES.size() ? FILES.get(i) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = file(uri);
        if (f == null) throw new FileNotFoundException(String.valueOf(uri));
        return ParcelFileDescriptor.open(f, mode.contains("w") ? ParcelFileDescriptor.parseMode(mode) : ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(getContext().getCacheDir(), "gallery");
        dir.mkdirs();
        return add(new File(dir, (FILES.size() + 1) + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return file(uri) == null ? 0 : 1;
    }
}
