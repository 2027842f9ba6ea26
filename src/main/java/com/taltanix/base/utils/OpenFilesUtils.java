/*
 * Builds an ACTION_VIEW intent for a local file, typed by its extension through the platform's
 * MIME table; an unknown extension gets the any-type, so the user chooses the viewer.
 */
package com.taltanix.base.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class OpenFilesUtils {

    /**
     * Returns null when the file has no extension.
     */
    public static Intent getOpenFileIntent(String extension, Context context, File file) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        if (type == null) {
            type = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A file: URI may not leave the app from Android 7 on; the manifest's FileProvider lends the file instead.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file), type);
        return intent;
    }
}
