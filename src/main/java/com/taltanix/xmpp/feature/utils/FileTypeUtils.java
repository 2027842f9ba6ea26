/*
 * Maps a file name suffix (without the dot, any case) to its MIME type, for the files chat messages
 * carry. Unknown suffixes give null.
 */
package com.taltanix.xmpp.feature.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FileTypeUtils {
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[][] types = {
                {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
                {"bmp", "image/bmp"}, {"webp", "image/webp"},
                {"amr", "audio/amr"}, {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"aac", "audio/aac"},
                {"m4a", "audio/mp4"}, {"ogg", "audio/ogg"},
                {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"avi", "video/x-msvideo"}, {"mov", "video/quicktime"},
                {"txt", "text/plain"}, {"html", "text/html"}, {"htm", "text/html"}, {"xml", "text/xml"},
                {"pdf", "application/pdf"}, {"doc", "application/msword"},
                {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"xls", "application/vnd.ms-excel"},
                {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                {"ppt", "application/vnd.ms-powerpoint"},
                {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
                {"zip", "application/zip"}, {"rar", "application/x-rar-compressed"},
                {"apk", "application/vnd.android.package-archive"},
        };
        for (String[] type : types) {
            MIME_TYPES.put(type[0], type[1]);
        }
    }

    private FileTypeUtils() {
    }

    public static String getMimeType(String suffix) {
        return suffix == null ? null : MIME_TYPES.get(suffix.toLowerCase(Locale.ROOT));
    }
}
