/*
 * Sends RTP heartbeat packets over an RtpSession built from IntercomManager's media IP, ports and
 * SSRC. start marks the sender as running and then either builds the session on a new thread,
 * running a one-shot connect callback afterwards, or sends straight away. Every send goes through
 * sendHeartBeat, which builds the session lazily when it is missing. On the first heartbeat after
 * a reset, sendHeartBeat posts an event and schedules doAfterHeartBeatRunnable 2 s later to invoke
 * the HeartBeatAction, and heartBeatRunnable, which then sends every 5 s. The delayed-post
 * Handler is bound to whichever worker thread first needs it, and that thread then runs
 * Looper.loop(). stop, restart and restartAndResetSsrc reset the sequence counters and session;
 * all fields are shared across threads without locking.
 */
package com.taltanix.intercom.feature.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.taltanix.base.utils.FCLoger;
import com.taltanix.base.utils.GLogger;
import com.taltanix.base.utils.TimerUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.intercom.feature.callback.CompletionListener;
import com.taltanix.intercom.feature.manager.IntercomManager;
import com.taltanix.intercom.feature.transport.LocalIpResolver;
import com.taltanix.mpublic.bean.IntercomMsgEvent;
import com.taltanix.mpublic.net.listener.IntercomResponse;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.rtp.packet.RtpPacket;
import com.taltanix.rtp.packet.RtpVersion;
import com.taltanix.sdk.R;

import net.talriro.Participant;
import media.rtp.core.session.PacketSink;
import media.rtp.core.session.RtpSession;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 发送心跳之使用Participant+Session的方式.
 * <p>
 * 使用sendSingleHeartbeatIfSubscribe()来发送一个心跳
 * <p>
 * 使用start2()来发送心跳.
 * <p>
 * 使用stop()来停止发送心跳
 *
 */
public class HeartBeatSender {

    private static final Logger logger = LoggerFactory.getLogger(HeartBeatSender.class);
    private static HeartBeatSender instance;

    /**
     * Bound to the looper of the thread that created it; every postDelayed below runs on that
     * thread.
     */
    private Handler heartBeatHandler;

    /**
     * Guards start against a double start and gates sendSingleHeartbeatIfSubscribe; cleared by
     * stop and by any exception during a send.
     */
    private boolean heartBeatRunning = false;
    private Participant localEndpoint;
    private HeartBeatAction action;
    private Handler restartHandler;
    /**
     * Null means no session yet; sendHeartBeat builds one on demand through initSession.
     */
    private PacketSink session;

    /**
     * While true, the next send posts event 32 and schedules the heartbeat action; it is reset by
     * restartAndResetSsrc and setFirstFlag.
     */
    private boolean firstHeartBeat = true;

    // 连接回调
    private CompletionListener connectCallback = null;

    public static HeartBeatSender getInstance() {
        if (instance == null) {
            instance = new HeartBeatSender();
        }
        return instance;
    }

    public Boolean isHeartBeatRunning() {
        return heartBeatRunning;
    }

    /**
     * initSession runs before the callback, so the callback sees a built session, or a pending
     * registration when no SSRC was known; the callback is cleared so it fires only once.
     */
    public void startHeartBeatThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                initSession();
                if (connectCallback != null) {
                    Log.d("hh", "执行心跳回调");
                    connectCallback.onComplete();
                    connectCallback = null;
                } else {
                    Log.d("hh", "没有心跳回调");
                }
                startHeartbeat();
            }
        }).start();
    }

    public void sendSingleHeartbeatIfSubscribe() {
        GLogger.logDebug("sendSingleHeartbeatIfSubscribe is running,status "+heartBeatRunning);
        if (heartBeatRunning) {
            sendHeartBeat(2);
        }
    }

    /**
     * 创建一个心跳数据线程
     */
    private Runnable heartBeatRunnable = new Runnable() {
        private long lastBeatTime;

        public void setLastBeatTime(long lastBeatTime) {
            this.lastBeatTime = lastBeatTime;
        }

        @Override
        public void run() {
            GLogger.logDebug("heartbeatRunnable is running,status "+heartBeatRunning + "last heart beat time = " + TimerUtils.formatTime(lastBeatTime));
            if (heartBeatRunning) {
                sendHeartBeat(2);
                // With no handler yet, this thread gets a looper; Looper.loop() does not return
                // while the looper runs, so this thread then serves the delayed posts.
                Handler handler = heartBeatHandler;
                if (handler == null && Looper.myLooper() == null) {
                    Looper.prepare();//准备消息队列
                    Log.i("hh", "创建heartbeatHandler");
                    handler = new Handler();
                    heartBeatHandler = handler;
                    GLogger.logDebug("post postDelayed heartbeatRunnable, current heart beat time = " + TimerUtils.formatTime(lastBeatTime));
                    //每5秒发一个心跳
                    long currentHeartBeatTime = System.currentTimeMillis();
                    setLastBeatTime(currentHeartBeatTime);
                    handler.postDelayed(heartBeatRunnable, 5000);
                    Looper.loop();//进入消息队列
                } else if (handler != null) {
                    GLogger.logDebug("post postDelayed heartbeatRunnable, current heart beat time = " + TimerUtils.formatTime(lastBeatTime));
                    long currentHeartBeatTime = System.currentTimeMillis();
                    setLastBeatTime(currentHeartBeatTime);
                    handler.postDelayed(heartBeatRunnable, 5000);
                }
            } else {
                sendHeartBeat(2);
                if (session != null) {
                    session.terminate();
                    session = null;
                }
                sequenceNumber = 1;
                rtpSequence=1;
                if (restartHandler != null) {
                    restartHandler.sendEmptyMessage(5);
                    restartHandler = null;
                }
            }
        }
    };

    /**
     * 开始发送心跳数据
     */
    private void startHeartbeat() {
        GLogger.logDebug("startSendHeartbeat");
        sendHeartBeat(2);
    }

    /**
     * 设置心跳
     */
    public void start(CompletionListener listener) {
        // A call made while running is ignored, including its listener.
        if (heartBeatRunning) {
            Log.v("hh", "心跳已经存在，不作处理！");
            return;
        }
        heartBeatRunning = true;
        // The listener is stored only when a new session must be built; when a session already
        // exists it is never called.
        if (session == null) {
            connectCallback = listener;
            startHeartBeatThread();
            Log.v("hh", "开启新线程!");
        } else {
            Log.i("hh", "session不为null");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startHeartbeat();
                }
            }).start();
        }
    }

    /**
     * sequenceNumber becomes the RTP sequence number and rtpSequence the RTP timestamp; both
     * advance by one per packet and go back to 1 on stop.
     */
    private int sequenceNumber = 1;
    long rtpSequence=1;

    /**
     * Does nothing until a heartbeat handler exists.
     */
    public void sendSingleHeartbeatDelayed() {
        if(heartBeatHandler!=null){
            heartBeatHandler.postDelayed(()->sendSingleHeartbeat(),200);
        }
    }

    private void updateSsrc(){
        if(localEndpoint!=null){
            // Long.parseLong throws if the SSRC string is null or not numeric.
            localEndpoint.getSource().setSsrc(Long.parseLong(IntercomManager.getInstance().getSsrc()));
        }
    }

    /**
     * 发送一次心跳数据
     */
    private void sendSingleHeartbeat() {
        FCLoger.logDebug("doSendSingleHeartbeat发送心跳");
        sendHeartBeat(2);
    }

    /***
     * 构建Rtp包
     * @param data
     * @return
     */
    public RtpPacket buildHeartBeatPacket(byte[] data, long rtpTime, int payloadType){
        RtpPacket packet = new RtpPacket();
        packet.setVersion(RtpVersion.V2);
        packet.setPayload(data);
        packet.setTimestamp(rtpTime);
        packet.setPayloadType(payloadType);
        // Post-increment: after a reset, the first packet carries 1 and the next carries 2.
        packet.setSequenceNumber(sequenceNumber++);
        return packet;
    }

    public void restart(){
        // stop(false) keeps the session; the heartbeat runnable then sends immediately on a new
        // thread and schedules the periodic heartbeat again.
        stop(false);
        Log.e("hh", "心跳重启");
        heartBeatRunning = true;
        new Thread(heartBeatRunnable).start();
    }

    public void initSession(){
        // Without an SSRC no session is built; registration is requested instead, and its result
        // only reaches restartResponse. session stays null, so the next sendHeartBeat calls
        // initSession again.
        if(!TextUtils.isEmpty(IntercomManager.getInstance().getSsrc())){
            String localIp = LocalIpResolver.getInstance().getLocalIp(false);
            String destination = IntercomManager.getInstance().getMediaIp();
            Log.i("hh", "destination:" + destination + ":" + IntercomManager.getInstance().getDataPort());
            logger.debug("set intercom heart remote address:destination:" + destination + ":" + IntercomManager.getInstance().getDataPort());
            logger.debug("set intercom heart local address:destination:" + localIp + ":" + IntercomManager.getInstance().getDataPort());
            FCLoger.logDebug("本地ip="+localIp+" 数据端口="+ IntercomManager.getInstance().getDataPort()+"\n远端ip="+destination);

            localEndpoint = Participant.create(localIp,IntercomManager.getInstance().getDataPort(),IntercomManager.getInstance().getControlPort());
            Participant remoteEndpoint = Participant.create(destination,IntercomManager.getInstance().getDataPort(),IntercomManager.getInstance().getControlPort());
            localEndpoint.getSource().setSsrc(Long.parseLong(IntercomManager.getInstance().getSsrc()));
            //创建新的会话
            RtpSession s = new RtpSession("id",2,localEndpoint,remoteEndpoint);
            session = s;
            s.configure(false);
            session.init();
        }else{
            logger.warn("judge ssrc is empty");
            if(Api.getApiAuth().getMyContactInfo()!=null){
                if(Api.getApiAuth().getMyContactInfo().id != null){
                    String contactId = Api.getApiAuth().getMyContactInfo().id.toString().trim();
                    IntercomManager.getInstance().registerSession(contactId,restartResponse);
                }
            }else {
                logger.error("judge ZYApplication.contactInfo is empty");
                ToastUtils.showShort("无法找到用户信息资源，心跳初始化失败！");
            }
        }
    }

    public void setHeartBeatAction(HeartBeatAction action) {
        this.action = action;
    }

    /**
     * Setting this to true makes the next send schedule the heartbeat action again.
     */
    public void setFirstFlag(Boolean isfrist){
        FCLoger.logDebug("setIsfrist="+isfrist);
        this.firstHeartBeat = isfrist;
    }

    /**
     * 停止发送心跳
     */
    public void stop(boolean stopHeartBeat) {
        // Drops pending runnable posts, quits the handler's looper thread and drops the handler,
        // so a later first heartbeat creates a new handler. Counters reset only when a session exists, and the session is terminated only
        // when stopHeartBeat is true.
        heartBeatRunning = false;
        GLogger.logDebug("stopSendHeartbeat status:"+heartBeatRunning);
        if (heartBeatHandler != null) {
            heartBeatHandler.removeCallbacks(heartBeatRunnable);
            heartBeatHandler.getLooper().quit();
            heartBeatHandler=null;
        }
        if (session != null) {
            sequenceNumber = 1;
            rtpSequence = 1;
            if (stopHeartBeat) {
                Log.i("hh", "session设为null");
                session.terminate();
                session = null;
            }
        }
    }

    /**
     * 发送心跳数据，务必在子线程里面调用
     *
     */
    private void sendHeartBeat(int ptypeType) {
        // The packet is built before the null check, so a call without a session still advances
        // both counters while only initSession runs.
        try {
            RtpPacket packet = buildHeartBeatPacket(new byte[]{1}, rtpSequence++, ptypeType);
            if (session == null) {
                logger.debug("intercom session is null, session is init now");
                initSession();
            } else {
                GLogger.logDebug("intercom heartBeat send "+packet.getSequenceNumber() + " SSRC = " +session.getLocalParticipant().getSsrc());
                session.sendPacket(packet);
            }
            if(firstHeartBeat) {
                Log.i("hh", "心跳激活，准备订阅中。。。");
                firstHeartBeat = false;
                EventBus.getDefault().post(new IntercomMsgEvent(32));
                //延时2秒执行调用订阅接口
                FCLoger.logDebug("延时2秒调用订阅组接口");
                // With no handler, the current worker thread is given a looper and blocks in
                // Looper.loop(), so the action runs on it 2 s later and the heartbeat repeats on it
                // every 5 s.
                if (heartBeatHandler == null) {
                    Looper.prepare();//准备消息队列
                    Log.i("hh", "创建heartbeatHandler");
                    heartBeatHandler = new Handler();
                    GLogger.logDebug("post postDelayed doAfterHeartBeatRunnable");
                    heartBeatHandler.postDelayed(doAfterHeartBeatRunnable, 2000);
                    heartBeatHandler.postDelayed(heartBeatRunnable, 5000);
                    Looper.loop();//进入消息队列
                } else {
                    GLogger.logDebug("post postDelayed doAfterHeartBeatRunnable");
                    heartBeatHandler.postDelayed(doAfterHeartBeatRunnable, 2000);
                }
            }
        } catch (Exception e) {
            GLogger.logError("send heart beat error ", e);
            // Any exception, including one from initSession, clears the running flag;
            // sendSingleHeartbeatIfSubscribe then sends nothing until start runs again.
            heartBeatRunning = false;
        }
    }
    /**
     * 查询ssrc回调
     */
    public IntercomResponse restartResponse = new IntercomResponse() {
        @Override
        public void onErrorListener(int resultCode) {
            if (resultCode == 2) {
                ToastUtils.showShort(R.string.failed_get_group_members);
            }
        }
        @Override
        public void onResultListener() {
            logger.debug("Intercom restart loginResponse in HeartBeatSend ....");
        }
    };
    /**
     * The session is dropped, so the send on the new thread runs initSession with the current
     * SSRC. Resetting firstHeartBeat makes the heartbeat action run again 2 s after that send.
     */
    public void restartAndResetSsrc(){
        GLogger.logDebug("restartHeart and reset ssrc");
        updateSsrc();
        firstHeartBeat = true;
        if(session!=null){
            session.terminate();
        }
        session=null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendHeartBeat(2);
            }
        }).start();
    }
    /**
     * Reads action when it runs, so an action set after the first heartbeat but within the 2 s
     * delay is still called.
     */
    private Runnable doAfterHeartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("HeartBeatSend", "doAfterHeartBeatRunnable heartBeatAction = " + action);
            logger.debug("doAfterHeartBeatRunnable heartBeatAction = " + action);
            if (action != null) {
                action.onHeartBeat();
            }
        }
    };

    public interface HeartBeatAction {
        void onHeartBeat();
    }
}
