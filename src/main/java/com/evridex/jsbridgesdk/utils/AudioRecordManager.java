/*
 * Voice recording for web pages. initRecord picks the app and the format (AMR when amr is set,
 * otherwise AAC in an .m4a file). doStart records into a new file in the cache; doStop finishes it
 * and answers with its path as mediaId and its length in milliseconds; endRecord does the same and
 * also frees the recorder. Stopping when nothing records answers with result "fail".
 */
package com.evridex.jsbridgesdk.utils;

import android.app.Application;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.evridex.jsbridgesdk.bean.result.UpdateMediaRes;
import com.evridex.recorderlib.utils.Logger;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.File;

public class AudioRecordManager {
    private static final AudioRecordManager instance = new AudioRecordManager();
    private Application application;
    private boolean amr;
    private MediaRecorder recorder;
    private File recordFile;
    private long startTime;

    public static AudioRecordManager getInstance() {
        return instance;
    }

    public void initRecord(Application application, boolean amr) {
        this.application = application;
        this.amr = amr;
    }

    public synchronized void doStart(String data) {
        if (recorder != null || application == null) {
            return;
        }
        File dir = application.getExternalCacheDir() != null ? application.getExternalCacheDir() : application.getCacheDir();
        recordFile = new File(dir, "record_" + System.currentTimeMillis() + (amr ? ".amr" : ".m4a"));
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(amr ? MediaRecorder.OutputFormat.AMR_NB : MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(amr ? MediaRecorder.AudioEncoder.AMR_NB : MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Logger.e("AudioRecordManager", "record start failed: " + e);
            mediaRecorder.release();
        }
    }

    public void doStop(CallBackFunction function) {
        function.onCallBack(JSON.toJSONString(stop()));
    }

    public void endRecord(CallBackFunction function) {
        function.onCallBack(JSON.toJSONString(stop()));
        recordFile = null;
    }

    private synchronized UpdateMediaRes stop() {
        UpdateMediaRes res = new UpdateMediaRes();
        if (recorder == null) {
            res.setResult("fail");
            return res;
        }
        try {
            recorder.stop();
            res.setMediaId(recordFile.getAbsolutePath());
            res.setDuration(SystemClock.elapsedRealtime() - startTime);
            res.setResult("success");
        } catch (RuntimeException e) {
            Logger.e("AudioRecordManager", "record stop failed: " + e);
            res.setResult("fail");
        } finally {
            recorder.release();
            recorder = null;
        }
        return res;
    }
}
