/*
 * Converts between images and Base64 text. A file is decoded at reduced resolution, re-encoded as
 * JPEG and Base64-encoded. A Base64 string is decoded back to a Bitmap.
 */
package com.evridex.component.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {


    /**
     * 将图片文件压缩后转成Base64格式
     * 思路：打开图片文件 --> 压缩 --> 转成Base64格式
     */
    public static String compressFileToBase64(String path) {
        /**
         * 每隔多少取一个像素点
         * 作用：降低图片分辨率
         */
        final int SAMPLING_PIXEL = 4;
        String fileString = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 keeps every fourth pixel in each direction, so a 4000×3000 image decodes
        // as 1000×750, one sixteenth of the pixels; ARGB_4444 further halves memory per pixel.
        options.inSampleSize = SAMPLING_PIXEL;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file gives a null bitmap; encoding is then skipped and null is
        // returned.
        if (bitmap != null) {
            ByteArrayOutputStream baous = null;
            try {
                baous = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baous);
                baous.flush();
                baous.close();
                // Base64.DEFAULT wraps the output into lines, and the DEFAULT decode below accepts
                // that form.
                fileString = Base64.encodeToString(baous.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (baous != null) {
                    try {
                        baous.flush();
                        baous.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileString;
    }

    /**
     * base64转Bitmap
     */
    public static Bitmap decodeBase64ToBitmap(final String base64Data) {
        // Empty or null input gives null; bytes that are not a decodable image also give null from
        // decodeByteArray.
        if (TextUtils.isEmpty(base64Data)) {
            return null;
        }
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
