/*
 * Bitmap helpers for showing a picture in a given area: decoding a file at a reduced size close to
 * the area, and scaling a bitmap to fit inside a view while keeping its proportions.
 */
package com.taltanix.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public class BitmapOperateUtils {
    private final Context context;

    public BitmapOperateUtils(Context context) {
        this.context = context;
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps it at least as large
     * as the requested size; null when it is no image.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap, up or down, to the largest size that fits inside the view.
     */
    public Bitmap scaleBitmap(Bitmap source, View area) {
        int width = area.getWidth();
        int height = area.getHeight();
        if (width <= 0 || height <= 0) {
            return source;
        }
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        int targetWidth = Math.max(1, Math.round(source.getWidth() * scale));
        int targetHeight = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
    }
}
