/*
 * Captures 8 kHz mono 16-bit microphone audio on a worker thread, encodes each frame as G.711
 * µ-law and sends it over an RTP MediaStream to the media address and ports held by
 * IntercomManager. While it runs it keeps a rolling volume level. start() asks for audio
 * permission and then calls startRecording(), and stopRecording() clears the volatile recording
 * flag, which ends the capture loop. The thread's finally block releases the recorder and stream
 * and clears threadRunning, which start() checks so that it ignores requests while a thread is
 * still running.
 */
package com.taltanix.intercom.feature.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.intercom.feature.manager.IntercomManager;
import com.taltanix.intercom.feature.service.HeartBeatScheduleWorker;
import com.taltanix.intercom.feature.transport.LocalIpResolver;
import com.taltanix.intercom.feature.transport.RandomIdUtil;
import com.taltanix.intercom.feature.transport.RtpSender;
import com.taltanix.mpublic.bean.IntercomMsgEvent;
import com.taltanix.sdk.R;

import net.talriro.Participant;
import net.media.rtp.session.MediaStream;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.mobicents.media.server.impl.dsp.audio.g711.ulaw.Encoder;
import org.mobicents.media.server.spi.memory.Frame;
import org.mobicents.media.server.spi.memory.Memory;

//采用流链接发送语音数据
public class AudioRecorder2 {

    static {
        // Runs once, when the class is first loaded.
        RandomIdUtil.randomId();
    }
    /**
     * Volatile so the capture thread sees the false written by stopRecording() from another
     * thread.
     */
    private volatile boolean recording;//是否在录制
    private final String mimeType = "audio/mp4a-latm";
    private int sequence = 0;
    private MediaCodec mediaCodec;
    private int sampleRate = 8000;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private AudioRecord audioRecord;
    /**
     * Bytes read per loop: 960 bytes is 480 samples, or 60 ms at 8000 Hz.
     */
    int frameSize = 960;
    private String outputPath = Environment.getExternalStorageDirectory() + "/Mynuchat_test.aac";
    int minBufferSize = 0;
    /**
     * Average of the last five per-frame levels, read through getVolumeLevel().
     */
    int volumeLevel = 0;

    public int getVolumeLevel() {
        return volumeLevel;
    }

    /**
     * True from the start of the capture thread until its finally block ends.
     */
    private boolean threadRunning = false;//录音处理线程是否真的还在运行

    /**
     * 开始录音
     */
    public void startRecording() {
        recording = true;
        minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        //设置录音
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, minBufferSize);

        // If capture cannot start, event code 26 is posted, the recorder is released and no thread
        // is started.
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            EventBus.getDefault().post(new IntercomMsgEvent(26));
            audioRecord.release();
            audioRecord = null;
            recording = false;
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("hh", "录制线程启动！");
                threadRunning = true;//录制线程开始工作
                MediaStream stream = null;
                try {
                    String localIp = LocalIpResolver.getInstance().getLocalIp(false);
                    Log.v("hh", "录制ip:" + localIp);
                    Participant localParticipant = Participant.create(localIp, IntercomManager.getInstance().getDataPort(), IntercomManager.getInstance().getControlPort());
                    Participant remoteParticipant = Participant.create(IntercomManager.getInstance().getMediaIp(), IntercomManager.getInstance().getDataPort(), IntercomManager.getInstance().getControlPort());
                    // The manager's SSRC is handed to the local participant before the stream is
                    // built from it.
                    localParticipant.awaitSsrcChange(Long.valueOf(IntercomManager.getInstance().getSsrc()));
                    stream = new MediaStream("id", 0, localParticipant, remoteParticipant);
                    stream.configure(false);
                    stream.start();

                    byte[] pcm = new byte[frameSize];
                    int[] volumeLevels = {0, 0, 0, 0, 0};
                    int levelIndex = 0;
                    int voiceSum = 0;

                    Encoder encoder = new Encoder();

                    while (recording) {
                        long readStart = System.currentTimeMillis();
                        int len = audioRecord.read(pcm, 0, frameSize);
                        // Reads that fail with ERROR_INVALID_OPERATION are retried without sending
                        // anything.
                        if (AudioRecord.ERROR_INVALID_OPERATION == len) {
                            continue;
                        }
                        Frame frame = Memory.allocate(len);
                        frame.setLength(len);
                        voiceSum = 0;//以帧为单位进行音量计算
                        byte[] data = frame.getData();
                        for (int i=0; i<len; i++) {
                            data[i] = pcm[i];
                            voiceSum += (pcm[i] * pcm[i]);
                        }
                        // Each byte is squared and summed, then the frame's mean has 2400
                        // subtracted and is divided by 120; a mean of 3600 gives (3600 - 2400) /
                        // 120 = 10.
                        volumeLevels[levelIndex] = (int) (((float)voiceSum / (float)len - 2400) / 120);
                        levelIndex++;
                        if (levelIndex > 4) levelIndex = 0;
                        // The five-slot ring is only averaged once slot 4 holds a nonzero value;
                        // until then volumeLevel keeps its old value.
                        if (volumeLevels[4] != 0) {
                            voiceSum = 0;
                            for (int i=0; i<5; i++) {
                                voiceSum += volumeLevels[i];
                            }
                            volumeLevel = voiceSum / 5;
                        }
                        byte[] encodeResult = encoder.process(frame).getData();
                        int encode_size = encodeResult.length;
                        RtpSender.send(encodeResult, encodeResult.length, stream, sequence, true);
                        // µ-law sends 8000 bytes per second, so encoded bytes / 8 is the frame
                        // length in ms: 480 bytes is 60 ms, and the thread sleeps for whatever
                        // part of that the read and send did not take.
                        int time = encode_size / 8 - (int) (System.currentTimeMillis() - readStart);
                        if (time > 0) TimeUnit.MILLISECONDS.sleep(time);
                        // Each sent frame refreshes the heartbeat time.
                        HeartBeatScheduleWorker.getInstance().setLastHeartBeatTime(System.currentTimeMillis());
                    }
                    // Only reached when the loop ends normally; an exception leaves the last level
                    // in place.
                    volumeLevel = 0;
                } catch (Exception e) {
                    Log.e(getClass().getName(), "error", e);
                } finally {
                    // A failure while stopping or releasing the recorder posts event code 27; the
                    // stream is still stopped and threadRunning still cleared.
                    try {
                        audioRecord.stop();
                        audioRecord.release();
                        audioRecord = null;
                    } catch (Exception e) {
                        EventBus.getDefault().post(new IntercomMsgEvent(27));
                    }
                    if (stream != null) stream.stop();
                    threadRunning = false;
                    Log.d("hh", "录制线程结束！");
                }
            }
        }).start();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        // The codec is released first; clearing recording then lets the thread finish its current
        // frame and clean up on its own.
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }

        recording = false;
    }

    public void start() {
        // A second request while the previous capture thread is still running is only logged.
        if (!threadRunning) {
            Log.v("hh", "录音线程正常处理！！");
            PermissionsUtil.requestAudioPermission(new PermissionCallback() {

                @Override
                public void onGranted(String[] grantedPermissions) {
                    startRecording();
                }

                @Override
                public void onDenied(String[] deniedPermissions) {
                    ToastUtils.showLong(R.string.permission_audio_fail);
                }

            });
        } else {
            Log.i("hh", "录音尚未停止，忽略该次请求！！");
        }
    }
}
