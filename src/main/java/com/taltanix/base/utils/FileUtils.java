/*
 * File and bitmap helpers.
 */
package com.taltanix.base.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class FileUtils {

    /**
     * Returns a new bitmap scaled by the factor on both axes; the source is left as it is.
     */
    public static Bitmap scaleBitmap(Bitmap source, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
