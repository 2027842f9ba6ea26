/*
 * Plays audio for web pages. The data is JSON whose mediaId is a local path or a URL. playSound
 * starts it (or resumes it when that sound is paused), pause pauses it, stop ends it and answers
 * with its mediaId. When a sound plays to its end, the callback given to onPlayEndCall gets its
 * mediaId with result "end".
 */
package com.evridex.jsbridgesdk.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evridex.jsbridgesdk.bean.result.UpdateMediaRes;
import com.evridex.recorderlib.utils.Logger;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class MediaHelper {
    private static final MediaHelper instance = new MediaHelper();
    private MediaPlayer player;
    private String mediaId;
    private boolean paused;
    private CallBackFunction playEndCall;

    public static MediaHelper getInstance() {
        return instance;
    }

    public void playSound(String data) {
        String id = mediaIdOf(data);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (player != null && paused && id.equals(mediaId)) {
            paused = false;
            player.start();
            return;
        }
        release();
        mediaId = id;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(id);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> {
                UpdateMediaRes res = new UpdateMediaRes();
                res.setMediaId(id);
                res.setResult("end");
                release();
                if (playEndCall != null) {
                    playEndCall.onCallBack(JSON.toJSONString(res));
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.e("MediaHelper", "play failed: " + e);
            release();
        }
    }

    public void pause(String data) {
        if (player != null && player.isPlaying() && TextUtils.equals(mediaIdOf(data), mediaId)) {
            player.pause();
            paused = true;
        }
    }

    public void stop(String data, CallBackFunction function) {
        UpdateMediaRes res = new UpdateMediaRes();
        res.setMediaId(mediaIdOf(data));
        if (player != null && TextUtils.equals(mediaIdOf(data), mediaId)) {
            release();
        }
        res.setResult("success");
        function.onCallBack(JSON.toJSONString(res));
    }

    public void onPlayEndCall(CallBackFunction function) {
        playEndCall = function;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        paused = false;
        mediaId = null;
    }

    private String mediaIdOf(String data) {
        UpdateMediaRes request = JsbridgeUtils.jsonToBean(data, UpdateMediaRes.class);
        return request == null ? null : request.getMediaId();
    }
}
