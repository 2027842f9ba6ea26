/*
 * Records the microphone into an AMR file. While recording it polls the amplitude every 100 ms and
 * reports a level 0..8 to the OnDbLevelListener on the main thread.
 */
package com.taltanix.base.utils.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

public class AudioRecorder {

    public interface OnDbLevelListener {
        void onDbLevelChanged(int level);
    }

    private MediaRecorder recorder;
    private OnDbLevelListener dbLevelListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String tipText = "";

    private final Runnable levelPoller = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int amplitude = 0;
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (Exception ignored) {
            }
            if (dbLevelListener != null) {
                double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
                dbLevelListener.onDbLevelChanged(Math.min(8, (int) (db / 10)));
            }
            handler.postDelayed(this, 100);
        }
    };

    public void setOnDbLevelListener(OnDbLevelListener listener) {
        this.dbLevelListener = listener;
    }

    public boolean startRecording(String filePath) {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            tipText = "recording";
            handler.post(levelPoller);
            return true;
        } catch (Exception e) {
            tipText = "record failed: " + e.getMessage();
            release();
            return false;
        }
    }

    public void finishRecording() {
        handler.removeCallbacks(levelPoller);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception ignored) {
            }
        }
        release();
        tipText = "finished";
    }

    public String getTipText() {
        return tipText;
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
