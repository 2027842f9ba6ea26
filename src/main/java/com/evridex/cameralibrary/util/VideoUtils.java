/*
 * Thumbnail of a video file or network address (http/https) at the given size kind
 * (MediaStore.Images.Thumbnails MINI_KIND = 1, at most 512 px; MICRO_KIND = 3, 96 x 96); null
 * when the video cannot be read.
 */
package com.evridex.cameralibrary.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.util.HashMap;

public class VideoUtils {

    public static Bitmap getVideoThumbnail(String videoPath, int kind) {
        try {
            if (!videoPath.startsWith("http://") && !videoPath.startsWith("https://")) {
                return ThumbnailUtils.createVideoThumbnail(videoPath, kind);
            }
            // ThumbnailUtils reads files only: a network address is read by the retriever itself.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath, new HashMap<>());
                Bitmap frame = retriever.getFrameAtTime(0);
                if (frame == null) return null;
                if (kind == 3) return ThumbnailUtils.extractThumbnail(frame, 96, 96);
                float scale = Math.min(1f, 512f / Math.max(frame.getWidth(), frame.getHeight()));
                return Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), true);
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
