/*
 * Holds a nested task that, when run, logs the recorder's tip text, finishes the recording and
 * then deletes the file at the given path, logging whether the delete succeeded.
 */
package com.taltanix.base.utils;

import android.util.Log;

import com.taltanix.base.utils.audio.AudioRecorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequirePermissionUtils {

    private static final Logger log = LoggerFactory.getLogger(RequirePermissionUtils.class);

    private static class DeleteAudioRunnable  implements Runnable {
        private String filePath;
        private  AudioRecorder recorder;
        DeleteAudioRunnable(AudioRecorder recorder,String filePath) {
            this.filePath = filePath;
            this.recorder = recorder;
        }
        @Override
        public void run() {
            Log.v("hh",recorder.getTipText());
            recorder.finishRecording();
            // A false result from the delete only changes which message is logged; it is reported
            // as the file not existing.
            if (FileTool.deleteFile(filePath)){
                Log.v("hh", "删除初始录音文件成功");
            }else{
                Log.v("hh","不存在初始录音文件");
            }
        }
    }
}
