/*
 * Plays one audio file at a time through a single MediaPlayer; starting another file stops the
 * current one. The completion listener is told when a file has played to its end.
 */
package com.taltanix.base.utils.audio;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

public class AudioPlay {

    public interface MyOnCompletionListener {
        void onCompleted();
    }

    private static AudioPlay instance;
    private MediaPlayer player;
    private MyOnCompletionListener completionListener;

    private AudioPlay() {
    }

    public static synchronized AudioPlay getInstance() {
        if (instance == null) {
            instance = new AudioPlay();
        }
        return instance;
    }

    public void setOnCompletionListener(MyOnCompletionListener listener) {
        this.completionListener = listener;
    }

    /**
     * Returns false when the file cannot be played.
     */
    public boolean play(String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                stop();
                if (completionListener != null) {
                    completionListener.onCompleted();
                }
            });
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            stop();
            return false;
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    /**
     * Play length of the file in whole seconds (rounded up), 0 when it cannot be read.
     */
    public int getDurationSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0 : (int) ((Long.parseLong(millis) + 999) / 1000);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
