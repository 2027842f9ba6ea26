// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

import java.io.InputStream;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(() -> BitmapFactory.decodeResource(context().getResources(), resId));
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(() -> {
            try (InputStream in = context().getAssets().open(assetName)) {
                return BitmapFactory.decodeStream(in);
            }
        });
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        return new BitmapDescriptor(() -> copy);
    }

    private static Context context() {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            throw new IllegalStateException("BDMapSDKException: you have not supplyed the global app context info from SDKInitializer.initialize(Context) function.");
        }
        return context;
    }
}
