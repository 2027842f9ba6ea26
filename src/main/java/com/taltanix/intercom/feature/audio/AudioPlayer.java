/*
 * Receives RTP packets and dispatches them by packet type. Type 0 carries G.711 µ-law audio, which
 * is decoded to 16-bit PCM and streamed to an AudioTrack. Types 2 and 3 are forwarded to
 * PlayerCallback, and type 4 carries JSON that is posted on EventBus or refreshes the heartbeat
 * time. start() runs setup on a new thread and stop() releases the track and receiver; both lock
 * the instance and share the stopped flag, so a stop() that wins the lock first makes the pending
 * setup abort. A main-looper handler runs a 700 ms timeout that clears the speaker state once
 * audio packets stop rescheduling it.
 */
package com.taltanix.intercom.feature.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.utils.FCLoger;
import com.taltanix.base.utils.GLogger;
import com.taltanix.base.utils.GlobalValues;
import com.taltanix.base.utils.router.NavLostCallback;
import com.taltanix.intercom.feature.manager.IntercomManager;
import com.taltanix.intercom.feature.service.HeartBeatScheduleWorker;
import com.taltanix.intercom.feature.transport.LocalIpResolver;
import com.taltanix.intercom.feature.transport.RtpReceiver;
import com.taltanix.mpublic.bean.IntercomMsgEvent;
import com.taltanix.mpublic.bean.IntercomOnlineStatusEvent;
import com.taltanix.mpublic.bean.IntercomSubscribeEvent;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.rtp.packet.RtpPacket;
import com.taltanix.sdk.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.talriro.Participant;
import net.media.rtp.participant.RtpSession;
import net.media.rtp.session.PacketHandler;
import net.media.rtp.session.PacketSink;

import java.lang.ref.WeakReference;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.mobicents.media.server.impl.dsp.audio.g711.ulaw.Decoder;
import org.mobicents.media.server.spi.memory.Frame;
import org.mobicents.media.server.spi.memory.Memory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//采用流链接接受语音数据
public class AudioPlayer {

    /**
     * Called from the packet handler when wake-up (type 2) or heartbeat-restart (type 3) packets
     * arrive; nothing is called when no callback has been set.
     */
    public interface PlayerCallback {
        void onWakeUp();
        void onHeartbeatRestart();
    }

    private final static Logger logger = LoggerFactory.getLogger(AudioPlayer.class);

    /**
     * Static, so every instance and every decode() call share one µ-law decoder.
     */
    private static final Decoder decoder = new Decoder();

    /**
     * Starts true; start() clears it and the setup thread checks it under the lock before building
     * a receiver.
     */
    private boolean stopped = true;
    private PacketSink receiver;
    private int sampleRate = 8000;
    private AudioTrack audioTrack;
    /**
     * Passed to AudioTrack as its buffer size in bytes: 480 bytes of 16-bit mono is 240 samples,
     * or 30 ms at 8000 Hz.
     */
    int bufferSize = 480;
    private PlayerCallback callback;
    private HeartBeatScheduleWorker.HeartBeatTimeoutCallback heartBeatCallback;
    /**
     * True while a speakingTimeout is pending on the handler.
     */
    boolean speaking = false;
    /**
     * Cleared when the phone API route cannot be found, so later audio packets skip the in-call
     * check.
     */
    private boolean checkPhoneCall = true;
    private Runnable speakingTimeout;
    private Handler handler;

    public AudioPlayer(Context context) {
        // 结果未被使用
        new WeakReference<>(new Decoder());
        // Runs 700 ms after the last rescheduling packet: it clears the speaker name, posts event
        // code 29 and resets the shared packet counter to 0, so the next audio packet counts as 1
        // again.
        speakingTimeout = new Runnable() {
            @Override
            public void run() {
                speaking = false;
                IntercomManager.getInstance().setSpeakerName("");
                EventBus.getDefault().post(new IntercomMsgEvent(29));
                Log.d("hh", "对讲结束！");
                GlobalValues.globalIntValue = 0;
            }
        };
        // Bound to the main looper, so the timeout runs on the main thread whatever thread
        // delivered the packet.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The track and receiver are released only when a receiver exists; stop() is only called on a
     * track whose state is STATE_INITIALIZED, and the track is released in either case.
     */
    public synchronized void stop() {
        stopped = true;

        if (receiver != null) {
            if (audioTrack != null) {
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.stop();
                }
                if (audioTrack != null) {
                    audioTrack.release();
                }
            }

            // Nulling the receiver lets the next start() build a fresh one rather than reuse a
            // stopped one.
            receiver.stop();
            receiver = null;
        }

        FCLoger.logDebug("播放线程停止");
        Log.d("hh", "播放线程停止");
    }

    /**
     * stopped is cleared before the media IP check, so when the IP is null no thread starts yet
     * isStopped() returns false.
     */
    public synchronized void start() {

        stopped = false;

        if (IntercomManager.getInstance().getMediaIp() == null) {
            return;
        }

        logger.debug("MyAudioSink start");

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Address lookup and participant creation run outside the lock; local and remote
                // endpoints share the same data and control ports.
                String localIp = LocalIpResolver.getInstance().getLocalIp(false);
                Log.v("hh", "本地播放ip:" + localIp + ":" + IntercomManager.getInstance().getDataPort());
                Log.v("hh", "远端播放ip:" + IntercomManager.getInstance().getMediaIp() + ":" + IntercomManager.getInstance().getDataPort());
                Participant localParticipant = Participant.create(localIp, IntercomManager.getInstance().getDataPort(), IntercomManager.getInstance().getControlPort());
                Participant remoteParticipant = Participant.create(IntercomManager.getInstance().getMediaIp(), IntercomManager.getInstance().getDataPort(), IntercomManager.getInstance().getControlPort());
                // RTP types accepted by the receiver; they match the packet types handled below.
                Collection<Integer> formats = new ArrayList<Integer>();
                formats.add(0);
                formats.add(2);
                formats.add(3);
                formats.add(4);
                synchronized (AudioPlayer.this) {
                // Re-checked under the lock so a stop() that ran while the addresses were resolved
                // cancels setup.
                if (stopped) return;
                if (receiver != null) {
                    // A receiver left from an earlier start() is released first; stop() sets
                    // stopped to true, so it is set back to false to keep this setup going.
                    stop();
                    stopped = false;
                }
                receiver = new RtpReceiver("id", formats, localParticipant, remoteParticipant, null, null);

                try {
                    ((RtpReceiver)receiver).configure(false);
                    receiver.start();
                    // Raises the priority of this setup thread, which is the thread that calls
                    // setThreadPriority.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                    // 创建AudioTrack
                    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                            bufferSize, AudioTrack.MODE_STREAM);
                    // Bytes that must be queued in the track before play() is called.
                    int bufferMinSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    // Bytes written since the last play() call; it is reset to 0 each time
                    // playback is triggered.
                    AtomicInteger audioTrackBufferSize = new AtomicInteger(0);

                    receiver.setPacketHandler(new PacketHandler(){
                        @Override
                        public void onPacket(SocketAddress socketAddress, PacketSink sink, RtpSession session, RtpPacket packet) {
                            if (packet.getType() == 0) {
                                // While a phone call is in progress, audio packets are dropped
                                // before any counter or speaker update.
                                if (checkPhoneCall) {
                                    //检查是否在进行电话通信，若进行则不允许对讲
                                    if (Api.getApiPhone(new NavLostCallback() {
                                        @Override
                                        public void onLost(Postcard postcard) {
                                            checkPhoneCall = false;
                                        }
                                    }) != null && Api.getApiPhone().isGPhoneInCall()) return;
                                }
                                // The counter is global and shared with the timeout, which resets
                                // it.
                                GlobalValues.globalIntValue++;
                                FCLoger.logDebug("DATA_PACKET_RECEIVED=" + GlobalValues.globalIntValue);
                                // On counts 1, 3, 6, 9 and so on, any pending timeout is removed
                                // and a new one posted, so speaking ends 700 ms after the last
                                // such packet.
                                if ((GlobalValues.globalIntValue % 3 == 0) || GlobalValues.globalIntValue == 1) {
                                    if (speaking) {
                                        handler.removeCallbacks(speakingTimeout);
                                        speaking = false;
                                    }
                                    handler.postDelayed(speakingTimeout, 700);
                                    speaking = true;
                                }

                                // The user id bytes are decoded with the platform default charset;
                                // a missing or empty id shows the localized unknown-user string.
                                if (packet.hasUserId()) {
                                    String userName = new String(packet.getUserIdBytes());
                                    if (!TextUtils.isEmpty(userName)) {
                                        IntercomManager.getInstance().speakerListener.onMessage(userName);
                                    } else {
                                        IntercomManager.getInstance().speakerListener.onMessage(Utils.getApp().getString(R.string.intercom_unknown_user));
                                    }
                                } else {
                                    IntercomManager.getInstance().speakerListener.onMessage(Utils.getApp().getString(R.string.intercom_unknown_user));
                                }

                                byte[] payload = packet.getPayload();
                                // Empty payloads still update the speaker and timeout above but
                                // write nothing.
                                if (payload == null || payload.length <= 0) return;
                                byte[] outData = decode(payload);
                                // Each µ-law byte decodes to one 16-bit sample, so a 160-byte
                                // payload adds 320 bytes to the running count.
                                audioTrack.write(outData, 0, outData.length);
                                int writeSize = audioTrackBufferSize.addAndGet(outData.length);
                                // Once the count passes the minimum buffer size, event code 28 is
                                // posted, play() is called and the count restarts, so play() is
                                // called again each time the threshold is crossed.
                                if (writeSize > bufferMinSize) {
                                    //写入的数据超过最小缓冲区后开始播放
                                    EventBus.getDefault().post(new IntercomMsgEvent(28));
                                    audioTrack.play();
                                    audioTrackBufferSize.set(0);
                                }
                            } else if (packet.getType() == 2) {//特殊处理唤醒对讲功能
                                Log.d("hh", "收到唤醒通知");
                                if (callback != null) {
                                    callback.onWakeUp();
                                }
                            } else if (packet.getType() == 3) {//重启心跳通知
                                Log.d("hh", "收到重启心跳通知");
                                if (callback != null) {
                                    callback.onHeartbeatRestart();
                                }
                            } else if (packet.getType() == 4) {//在线状态、订阅状态及心跳回调
                                // Any type 4 packet resets the heartbeat timeout callback, even
                                // when its JSON later fails to parse.
                                if (heartBeatCallback != null) {
                                    heartBeatCallback.onReset();
                                }
                                String payload = new String(packet.getPayload());
                                GLogger.logDebug("audioSink receive -- " + payload + " SSRC = " + packet.getSsrc());
                                JsonParser parser = new JsonParser();
                                JsonObject payloadObject = null;
                                try {
                                    // A payload that is not a JSON object makes parse or
                                    // getAsJsonObject throw; the error is logged and the packet is
                                    // dropped.
                                    payloadObject = parser.parse(payload).getAsJsonObject();
                                } catch (Exception e) {
                                    logger.error("audioSink stringCallback parse string data throw an exception", e);
                                }
                                if (payloadObject == null) {
                                    return;
                                }
                                // The "type" field is read as a string and parsed as an int;
                                // values other than 53, 52 and 0 are ignored.
                                int payloadType = Integer.parseInt(payloadObject.get("type").getAsString());
                                switch (payloadType) {
                                    case 53:
                                        String helmetUserId = payloadObject.get("userId").getAsString();
                                        String helmetGroupId = payloadObject.get("groupId").getAsString();
                                        String helmetState = payloadObject.get("status").getAsString();
                                        IntercomOnlineStatusEvent helmetEvent = new IntercomOnlineStatusEvent(helmetUserId, helmetGroupId, helmetState);
                                        EventBus.getDefault().post(helmetEvent);
                                        break;
                                    case 52:
                                        // fromGroupId, toGroupId and status may be absent or JSON
                                        // null and then become null, while userId must be present.
                                        String fromGroupId = payloadObject.get("fromGroupId") != null && !payloadObject.get("fromGroupId").isJsonNull() ? payloadObject.get("fromGroupId").getAsString() : null;
                                        String toGroupId = payloadObject.get("toGroupId") != null && !payloadObject.get("toGroupId").isJsonNull() ? payloadObject.get("toGroupId").getAsString() : null;
                                        String action = payloadObject.get("status") != null && !payloadObject.get("status").isJsonNull() ? payloadObject.get("status").getAsString() : null;
                                        String userId = payloadObject.get("userId").getAsString();
                                        IntercomSubscribeEvent subscribeEvent = new IntercomSubscribeEvent(fromGroupId, userId, toGroupId, action);
                                        EventBus.getDefault().post(subscribeEvent);
                                        break;
                                    case 0:
                                        // Records the arrival time so the heartbeat worker sees
                                        // the link as alive.
                                        HeartBeatScheduleWorker.getInstance().setLastHeartBeatTime(System.currentTimeMillis());
                                        break;
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure during receiver or track setup is logged, then stop() releases
                    // what was created and marks the player stopped.
                    Log.e(AudioPlayer.class.getName(), "playerAudioDecodingBernard thread run throw exception = " + e);
                    logger.error("playerAudioDecodingBernard thread run throw exception = {}", e);
                    stop();
                }
                }
            }
        }).start();
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setHeartBeatCallback(HeartBeatScheduleWorker.HeartBeatTimeoutCallback heartBeatCallback) {
        this.heartBeatCallback = heartBeatCallback;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * Copies the µ-law bytes into a pooled Frame of the same length and returns the shared
     * decoder's PCM output.
     */
    public static byte[] decode(byte[] data) {
        Frame frame = Memory.allocate(data.length);
        frame.setLength(data.length);
        int n = 0;
        byte[] array = frame.getData();
        for (byte b : data) {
            array[n++] = b;
        }
        return decoder.process(frame).getData();
    }
}
