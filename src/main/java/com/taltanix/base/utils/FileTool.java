/*
 * Path-string helpers for deleting, classifying by extension, naming, renaming and opening files.
 * None of them read file contents; opening goes through an ACTION_VIEW intent typed by extension.
 */
package com.taltanix.base.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class FileTool {

    /**
     * 删除文件
     *
     * @param fileName 路径
     * @return true:删除成功 false:删除失败
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Short-circuits, so a missing path or a directory returns false with no delete attempt.
        return file.exists() && file.isFile() && file.delete();
    }

    // 判断是否为图片文件
    public static boolean isImageFile(String fileobj) {
        // Takes the text after the last dot and compares it, ignoring case, with each list entry.
        // "a/photo.jpg" gives "jpg", which is found; a name with no dot is not an image.
        final int mLen = fileobj.lastIndexOf(".");
        fileobj = fileobj.substring(mLen + 1);
        final String mbmpString = ".bmp, .gif, .eps, .dcs, .jpg, .jpeg, .jpe, .pcx, .png";
        return mLen >= 0 && Arrays.asList(mbmpString.split(", ")).contains("." + fileobj.toLowerCase(Locale.ROOT));
    }

    public static String getFileName(String fileName) {
        return new File(fileName).getName();
    }

    public static boolean isVideoFile(String fileobj) {
        final int mLen = fileobj.lastIndexOf(".");
        fileobj = fileobj.substring(mLen + 1);
        final String mbmpString = ".3gp, .mp4, .avi";
        return mLen >= 0 && Arrays.asList(mbmpString.split(", ")).contains("." + fileobj.toLowerCase(Locale.ROOT));
    }

    // 文件重命名
    public static void renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath)) {
            return;
        }

        if (TextUtils.isEmpty(newPath)) {
            return;
        }

        File file = new File(oldPath);
        // renameTo's result is dropped, so the caller gets no signal either way.
        file.renameTo(new File(newPath));
    }

    public static void openFile(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type;
        final String fileobj = filePath.substring(filePath.lastIndexOf(".") + 1);
        // undefine指定的文档类型，*/*让用户选择哪个软件来打开
        String undefine = "*/*";
        String mtextString = ".doc, .docx, .pdf, .wps, .odt, .txt, .dat, .ini, .ppt, .pptx, .pps, .ppsx, .pot, .pots, .xls, .xlsx, .csv, .xlt, .xltx";
        if (mtextString.contains(fileobj)) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileobj.toLowerCase(Locale.ROOT));
            type = mime != null ? mime : "text/*";
        } else {
            type = undefine;
        }
        // A file: URI may not leave the app from Android 7 on; the manifest's FileProvider lends the file instead.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(filePath)), type);
        context.startActivity(intent);
    }
}
