/*
 * Storage locations of the SDK on external storage. Directory paths without a trailing slash are
 * joined with "/" by their callers; the cache and map paths end with "/".
 */
package com.taltanix.base.utils;

import android.os.Environment;

public class Constans {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/taltanix";

    public static final String imagePath = ROOT + "/image";
    public static final String videoPath = ROOT + "/video";
    public static final String audioPath = ROOT + "/audio";
    public static final String filePath = ROOT + "/file";
    public static final String multimediaPath = ROOT + "/multimedia";
    public static final String headPicturePath = ROOT + "/headPicture";
    public static final String cacheHeadPicturePath = ROOT + "/cache/headPicture/";
    public static final String HEAD_PICTURE_CACHE = cacheHeadPicturePath;
    public static final String PIC_PATH = ROOT + "/pic";
    public static final String VIDEO_PATH = ROOT + "/record";

    public static String getBaiduMapPath() {
        return ROOT + "/BaiduMapSDK/";
    }
}
