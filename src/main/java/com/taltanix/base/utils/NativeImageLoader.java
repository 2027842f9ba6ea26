/*
 * Loads local image files as bitmaps scaled down to a requested size. A bitmap already in the
 * memory cache is returned at once; otherwise it is decoded on a worker thread, cached under its
 * path and handed to the callback on the main thread (null when the file cannot be decoded).
 */
package com.taltanix.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeImageLoader {
    private static final NativeImageLoader instance = new NativeImageLoader();
    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService threadPool = Executors.newFixedThreadPool(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NativeImageLoader() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 4);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static NativeImageLoader getInstance() {
        return instance;
    }

    /**
     * A point of 0 by 0 decodes the image at its full size.
     */
    public Bitmap loadNativeImage(final String path, final Point size, final NativeImageCallBack callBack) {
        Bitmap bitmap = memoryCache.get(path);
        if (bitmap != null) {
            return bitmap;
        }
        threadPool.execute(() -> {
            Bitmap decoded = decodeThumbBitmap(path, size == null ? 0 : size.x, size == null ? 0 : size.y);
            if (decoded != null) {
                memoryCache.put(path, decoded);
            }
            mainHandler.post(() -> callBack.onImageLoader(decoded, path));
        });
        return null;
    }

    private static Bitmap decodeThumbBitmap(String path, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (viewWidth > 0 && viewHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= viewWidth && options.outHeight / (sampleSize * 2) >= viewHeight) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }
}
