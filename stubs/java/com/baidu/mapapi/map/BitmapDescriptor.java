// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * An image for markers and line textures, loaded when first needed.
 */
public final class BitmapDescriptor {
    private Callable<Bitmap> source;
    private Bitmap bitmap;

    BitmapDescriptor(Callable<Bitmap> source) {
        this.source = source;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && source != null) {
            try {
                bitmap = source.call();
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        source = null;
    }
}
