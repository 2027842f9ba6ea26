// Stand-in for org.fenvavia.ngn.utils.NgnGraphicsUtils (SIP engine, not served): only the members this app calls.
package org.fenvavia.ngn.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class NgnGraphicsUtils {
    public static int getSizeInPixel(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
