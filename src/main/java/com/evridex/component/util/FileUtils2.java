/*
 * File helpers for an app's own storage and for saving a view as an image. Sizes are found by
 * summing file lengths recursively and are shown through formatSize. Clearing removes files under
 * the cache and files directories, plus the external cache when storage is mounted.
 * saveViewAsImage draws a view into a bitmap and can add a watermark. It then writes a JPEG to the
 * external cache, inserts it into MediaStore images and broadcasts a scan of the stored path.
 */
package com.evridex.component.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import com.evridex.component.view.WatermarkInfo;

public class FileUtils2 {

    //sdcard是否存在
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //清除所有缓存
    public static void clearAllCache(Context context) {
        // Only files are deleted: deleteRecursively never removes a directory, so the folder
        // structure stays in place.
        deleteRecursively(context.getCacheDir());
        deleteRecursively(context.getFilesDir());
        if (isSdCardMounted()) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    //获取files目录大小
    public static String getFilesSize(Context context) throws Exception {
        return formatSize(getFileSize(context.getFilesDir()));
    }

    //获取缓存总大小
    public static String getCacheSize(Context context) throws Exception {
        // Counts the internal cache plus the external cache when storage is mounted; the files
        // directory is not included, although clearAllCache empties it.
        long cacheSize = getFileSize(context.getCacheDir());
        if (isSdCardMounted()) {
            cacheSize += getFileSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    //文件的长度
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        // A null file counts as 0, a plain file as its length, and a directory as the sum over its
        // whole tree. Any exception during the walk, such as a directory whose listFiles returns
        // null, is printed and the total so far is returned.
        if (file != null) {
            try {
                if (file.isFile()) {
                    size = file.length();
                } else if (file.isDirectory()) {
                    File[] list = file.listFiles();
                    for (int index = 0; index < list.length; index++) {
                        size += (list[index].isDirectory() ? getFileSize(list[index]) : list[index].length());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    //循环删除文件夹中包含的文件。
    private static void deleteRecursively(File root) {
        // Recursion goes into directories first; the isFile check below then deletes only ordinary
        // files.
        if (root != null && root.isDirectory()) {
            File[] children = root.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        if (root != null && root.isFile()) {
            root.delete();
        }
    }

    //格式化文件大小
    public static String formatSize(double fileS) {
        // Each unit is 1024 of the one before, and anything under 1 KB prints as 0K. Example: 1536
        // bytes is 1.5 KB, rounded half up to two places as 1.50K; 3,145,728 bytes gives 3.00M.
        double kiloByte = fileS / 1024;
        if (kiloByte < 1)
            return "0K";
        else {
            double megaByte = kiloByte / 1024;
            if (megaByte < 1)
                return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            else {
                double gigaByte = megaByte / 1024;
                if (gigaByte < 1)
                    return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                else {
                    double teraBytes = gigaByte / 1024;
                    if (teraBytes < 1)
                        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
                    else
                        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                }
            }
        }
    }


    /**
     * 保存带水印的view为图片
     *
     * @param v             需要生成图片的view
     * @param watermarkInfo 水印信息,为空时不加水印
     * @param prefix        文件名前缀
     */
    public static boolean saveViewAsImage(Context context, View v, WatermarkInfo watermarkInfo, String prefix) {
        // 将view绘制为Bitmap
        Bitmap originBitmap = captureView(v);

        // 添加水印
        Bitmap watermarkBitmap = null;
        // With a watermark, WatermarkUtils builds the mark from the original bitmap and the info
        // and draws it onto the image, and that result is what gets saved; without one the plain
        // capture is saved.
        if (watermarkInfo != null) {
            watermarkBitmap = WatermarkUtils.drawWatermark
                    (originBitmap, WatermarkUtils.createWatermark(originBitmap, watermarkInfo));

        }
        // The name is the prefix, an underscore, the current epoch milliseconds and .jpg, so saves
        // with the same prefix get different names.
        String fileName = prefix + "_" + System.currentTimeMillis() + ".jpg";

        // 首先保存图片
        File dir = new File(context.getExternalCacheDir(), context.getPackageName());
        // The output folder is named after the package and sits inside the external cache; mkdir
        // creates only this one level.
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(dir, fileName);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file);

            // Written as JPEG at quality 100, then flushed and closed before MediaStore reads the
            // file. An I/O failure here is only printed, and the method still goes on to the
            // insert step.
            if (watermarkInfo != null) {

                watermarkBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            } else {
                originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            }
            fout.flush();
            fout.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // insertImage adds the file's image to the system image collection and returns a
            // content URI string. Its stored path is then looked up so a media scan can be
            // broadcast, followed by the toast and true. Only FileNotFoundException is caught
            // here, and it gives false.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            // 最后通知图库更新
            File imageFile = new File(getImagePath(Uri.parse(url), context));
            scanFile(imageFile, context);
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通知系统媒体库扫描文件
     */
    private static void scanFile(File file, Context context) {

        Intent scanIntent = new Intent();
        scanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }

    /**
     * 将uri转换为图片路径
     */
    private static String getImagePath(Uri uri, Context context) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        int column_index;
        // Reads the DATA column from the first row the content resolver returns for the URI, then
        // closes the cursor before returning the path.
        cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String imagePath = cursor.getString(column_index);
        cursor.close();
        return imagePath;
    }

    /**
     * 将view绘制为Bitmap图片
     */
    public static Bitmap captureView(View v) {
        Bitmap screenshot;
        // The bitmap takes the view's current width and height, so the view must already be laid
        // out; a zero width or height makes createBitmap throw.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight()
                , Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }

}
