/*
 * Thumbnail of a video file at the given size kind (MediaStore.Images.Thumbnails MINI_KIND = 1,
 * MICRO_KIND = 3); null when the file cannot be read.
 */
package com.evridex.cameralibrary.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class VideoUtils {

    public static Bitmap getVideoThumbnail(String videoPath, int kind) {
        try {
            return ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
