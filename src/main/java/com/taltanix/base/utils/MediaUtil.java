/*
 * Storage and recorder checks of the media screens, and joining recorded MP4 segments.
 */
package com.taltanix.base.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class MediaUtil {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return isSdCardAvailable();
    }

    public static boolean isMediaAvailable() {
        return isSdCardAvailable();
    }

    /**
     * True when a recorder can take the microphone now.
     */
    public static boolean canRecord() {
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            recorder.release();
        }
    }

    public static boolean isRecordAvailable() {
        return isSdCardAvailable() && canRecord();
    }

    /**
     * Appends the MP4 files in order into target, track by track, shifting each file's timestamps
     * after the previous one.
     */
    public static void mergeVideos(String target, String[] paths) throws IOException {
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<String, Integer> tracks = new HashMap<>();
            MediaExtractor first = new MediaExtractor();
            try {
            first.setDataSource(paths[0]);
            for (int i = 0; i < first.getTrackCount(); i++) {
                MediaFormat format = first.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                String kind = mime.startsWith("video/") ? "video" : "audio";
                if (!tracks.containsKey(kind)) {
                    tracks.put(kind, muxer.addTrack(format));
                }
            }
            } finally {
                first.release();
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offset = 0;
            for (String path : paths) {
                if (!new File(path).exists()) {
                    continue;
                }
                long last = 0;
                MediaExtractor extractor = new MediaExtractor();
                try {
                extractor.setDataSource(path);
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    Integer track = tracks.get(mime.startsWith("video/") ? "video" : "audio");
                    if (track == null) {
                        continue;
                    }
                    extractor.selectTrack(i);
                    while (true) {
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            break;
                        }
                        info.set(0, size, extractor.getSampleTime() + offset, extractor.getSampleFlags());
                        muxer.writeSampleData(track, buffer, info);
                        last = Math.max(last, extractor.getSampleTime());
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                }
                } finally {
                    extractor.release();
                }
                offset += last + 33000;
            }
            muxer.stop();
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
