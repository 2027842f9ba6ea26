/*
 * Wraps the Baidu LocationClient to deliver continuous fixes to registered listeners and to upload
 * the latest fix to the server on a timer. startLocating(Context, int) builds the client and its
 * options, and resetGpsPermission (after a one-time permission request) actually starts it, with a
 * foreground notification on Android O and later. LocationReceiver stores every fix in
 * lastLocation and fans it out to the listeners. Upload tasks running on the single-thread worker
 * read that shared lastLocation. Because a shut-down executor cannot be reused, every restart of
 * sending shuts the worker down and then replaces it.
 */
package com.taltanix.map.feature.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.f;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.map.feature.MapFeatureApplication;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 百度连续定位类
 */
public class BaiduLocationService extends MapLocator {
    private final String tag = BaiduLocationService.class.getName();

    /**
     * Guards adding, removing, iterating and clearing the listener map, so fan-out never overlaps
     * a change to the registered set.
     */
    private final Object lock = new Object();
    /**
     * Each listener is both key and value, so the map acts as a concurrent set: adding the same
     * listener twice keeps a single entry.
     */
    private Map<IMapApi.LocationListener, IMapApi.LocationListener> listeners = new ConcurrentHashMap();
    /**
     * Upload step shared by the timers in setGpsTimeOut and pauseLocating. It sends only while the
     * client is started and at least one fix has arrived.
     */
    private Runnable sendTask;
    /**
     * Replaced with a fresh executor whenever sending restarts. Several paths test isShutdown() on
     * it to decide whether sending is idle.
     */
    private ScheduledExecutorService worker;
    /**
     * True between the client being started in the private startLocating and being stopped in
     * stopGpsService or resetGpsTimeOut.
     */
    private boolean isLocationing;
    /**
     * Reported by isStarted(). It is set after a successful upload or a timer restart and cleared
     * by destroyLocating.
     */
    private boolean isSending;


    /**
     * Seconds between upload attempts in pauseLocating's initialized branch.
     */
    private int sendInterval = 10;
    /**
     * Number of ticks that must find a fix before pauseLocating's waiting thread goes on. Ticks that find no
     * fix do not count.
     */
    private int locateRetryCount = 5;
    /**
     * Selects what pauseLocating does after the retry count is reached: 1 and 3 restart options, 2
     * also starts a new cycle, and any other value does nothing more.
     */
    private int sendType = 0;

    /*
    * 是否已经做过权限验证
    * */
    private boolean permissionRequested;


    /**
     * Only GCJ02 is treated specially. Any other value makes applyCoordType request "bd09ll".
     */
    private CoordType coordType;

    /**
     * Written by LocationReceiver on the SDK callback and read by the upload tasks on the worker
     * thread.
     */
    private volatile BDLocation lastLocation;
    private LocationClient locationClient;
    private NotificationManager notificationManager;
    private static final Logger logger = LoggerFactory.getLogger(BaiduLocationService.class);
    private Notification foregroundNotification;

    public BaiduLocationService() {
        super();
        sendTask = new Runnable() {
            public void run() {
                BDLocation location = lastLocation;
                if (locationClient.isStarted() && location != null) {
                    // These loc types mark failed fixes. Uploading one would report a position
                    // that was never determined.
                    if (location.getLocType() == BDLocation.TypeOffLineLocationNetworkFail
                            || location.getLocType() == BDLocation.TypeNetWorkException
                            || location.getLocType() == BDLocation.TypeCriteriaException
                            || location.getLocType() == BDLocation.TypeOffLineLocationFail
                            || location.getLocType() == BDLocation.TypeServerError) {
                        //定位失败,不给服务器发消息
                        logger.error("locate fail,loc type = {},do not send to server…", location.getLocType());
                    } else {
                        sendLocation(location);
                        isSending = true;
                    }
                }
            }
        };

        // The initial worker is shut down in startLocating(Context, int), so the first
        // pauseLocating or setGpsTimeOut call sees it as shut down and can create a replacement.
        worker = Executors.newSingleThreadScheduledExecutor();
        isLocationing = false;
        isSending = false;
    }

    @Override
    public void startLocating(Context context, int coordinate) {
        Log.d(tag, "init location manager…");
        // Kept so the stop paths can cancel the foreground notification by the same id passed to
        // enableLocInForeground.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            locationClient = new LocationClient(context);
        } catch (Exception e) {
            logger.error("init LocationClient cause an exception : ", e);
            Log.e(tag, "init LocationClient cause an exception : ", e);
            e.printStackTrace();
            return;

        }
        // A coordinate of 1 selects GCJ02. Every other value, including 0, selects BD09LL.
        if (coordinate == 1) {
            this.coordType = CoordType.GCJ02;
        } else {
            this.coordType = CoordType.BD09LL;
        }

        LocationClientOption option;
        LocationReceiver receiver;
        receiver = new LocationReceiver();
        // The receiver is registered before the client starts, so the first fix already reaches
        // lastLocation and the listeners.
        locationClient.registerLocationListener(receiver);
        option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        applyCoordType(option);
        // The setting holds seconds and the SDK takes milliseconds: a stored "5" gives 5000. A
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        option.setScanSpan(Integer.valueOf(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SCAN_MODE)) * 1000);
        locationClient.setLocOption(option);

        // Leaves the worker shut down without scheduling anything, which is the idle state the
        // restart paths check for. The client itself is started only through resetGpsPermission.
        worker.shutdown();
    }

    @Override
    public void addLocationListener(IMapApi.LocationListener listener) {
        Log.d(tag, "add Loacation Listener to location manager…");

        // While this flag is set, the listener is not stored and immediately gets
        // SWITCHING_COORDINATE. The matching check in removeLocationListener keeps removal
        // consistent with that.
        if (MapFeatureApplication.getInstance().isSwitchingCoordinate()) {
            listener.onLocationError(MapLocationErrorCode.SWITCHING_COORDINATE);
        } else {
            synchronized (lock) {
                listeners.put(listener, listener);
            }
        }

    }

    @Override
    public void removeLocationListener(IMapApi.LocationListener listener) {

        Log.d(tag, "remove Loacation Listener from location manager…");
        if (MapFeatureApplication.getInstance().isSwitchingCoordinate()) {
            return;
        }
        synchronized (lock) {
            listeners.remove(listener);
        }


    }

    @Override
    public void setSearchRadius(int radius) {

    }

    /**
     * 设置扫描时间
     */
    @Override
    public void setScanSpan(int interval) {
        Log.d(tag, "set Scan Span to " + interval);
        // A brand-new option object replaces the previous one, so every setting needed later is
        // set again here. The interval is in seconds: 3 becomes 3000 ms.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        applyCoordType(option);
        option.setScanSpan(interval * 1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /**
     * 以给定间隔（秒）重新开始定时发送位置
     */
    @Override
    public void setGpsTimeOut(int timeOut) {
        isSending = false;
        // shutdownNow interrupts any running upload. The new executor's first run is immediate
        // (delay 0) and then repeats every timeOut seconds. A timeOut of 0 or less makes
        // scheduleAtFixedRate throw IllegalArgumentException.
        worker.shutdownNow();
        if (worker.isShutdown()) {
            worker = Executors.newSingleThreadScheduledExecutor();
            worker.scheduleAtFixedRate(sendTask, 0, timeOut, TimeUnit.SECONDS);
            isSending = true;
        } else {
            Log.i(tag, "尚未关闭线程池，无法重启");
        }
    }

    @Override
    public void stopGpsService() {
        Log.d(tag, "onDestroy: 销毁百度定位");
        logger.debug("baiduLocation onDestroy");
        isLocationing = false;
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            // The notification is cancelled with the same id given to enableLocInForeground in the
            // private startLocating.
            locationClient.disableLocInForeground(true);
            notificationManager.cancel(10086);
        }
        if (!worker.isShutdown()) {
            worker.shutdownNow();
        }
        synchronized (lock) {
            if (!listeners.isEmpty()) {
                // Before clearing, each listener receives an empty BDLocation. This ends their
                // wait with a value instead of leaving them without a result.
                for (IMapApi.LocationListener locationListener2 : listeners.keySet()) {
                    locationListener2.onLocationReceived(new BDLocation());
                }
                listeners.clear();
            }
        }
    }

    @Override
    public void resetGpsTimeOut() {
        // Stops the client only when nobody is listening and no upload timer is active. While a
        // listener is registered or the worker is scheduled, location keeps running.
        if (locationClient != null && locationClient.isStarted() && listeners.isEmpty()
                && worker.isShutdown()) {
            Log.d(tag, "stop locating…");
            locationClient.stop();
            locationClient.disableLocInForeground(true);
            notificationManager.cancel(10086);
            isLocationing = false;
        }
    }

    private void applyCoordType(LocationClientOption locOption) {
        // For GCJ02 the coordinate type is left unset on the option, so whatever the SDK uses by
        // default applies.
        if (CoordType.GCJ02 != coordType) {
            locOption.setCoorType("bd09ll");
        }
    }

    private void startLocating() {
        // Returns without doing anything if the client is missing or already started, so repeated
        // calls from resetGpsPermission start it only once.
        if (locationClient != null && !locationClient.isStarted()) {
            Log.d(tag, "start to locate…");
            logger.debug("baidu map start to locate…");
            locationClient.start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent notificationIntent = new Intent(Utils.getApp(), f.class);
                Notification.Builder builder = new Notification.Builder(Utils.getApp());
                Notification notification = builder.setContentIntent(PendingIntent.getActivity(Utils.getApp(), 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setGroup("nuchat")
                        .setContentTitle(Utils.getApp().getString(R.string.locate_in_background_title))
                        .setSmallIcon(R.mipmap.APP_LOGO)
                        .setContentText(Utils.getApp().getString(R.string.locating_in_background))
                        .setWhen(System.currentTimeMillis())
                        .build();
                foregroundNotification = notification;
                // FLAG_NO_CLEAR keeps the user from swiping the notification away while background
                // location is running.
                notification.defaults = Notification.DEFAULT_SOUND;//设置为默认的声音
                notification.flags = Notification.FLAG_NO_CLEAR;
                locationClient.enableLocInForeground(10086, notification);

            }
            Log.d(tag, "正在定位，isLocationing = true;");
            isLocationing = true;
        }
    }

    @Override
    public void startLocate() {
        LocationClientOption option;
        Log.d(tag, "reset Scan Span …");
        option = new LocationClientOption();
        option.setOpenGps(true);
        applyCoordType(option);
        // Same construction as startLocating(Context, int): it rereads the scan interval from
        // settings (in seconds) and replaces the option, undoing any interval set by setScanSpan.
        option.setScanSpan(Integer.valueOf(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SCAN_MODE)) * 1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    @Override
    public void resetGpsPermission() {
        // Only the first call asks for permission. Later calls start the client directly until
        // resetScanSpan clears the flag.
        if (!permissionRequested) {
            permissionRequested = true;
            PermissionsUtil.requestLocationPermission(new PermissionCallback() {
                @Override
                public void onGranted(@NonNull String[] permissions) {
                    startLocating();
                }

                @Override
                public void onDenied(@NonNull String[] permissions) {
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.gps_permission_denied));
                    synchronized (lock) {
                        // When permission is denied, each listener gets an empty BDLocation, but
                        // the listeners stay registered and the client is not started.
                        if (!listeners.isEmpty()) {
                            for (IMapApi.LocationListener locationListener2 : listeners.keySet()) {
                                locationListener2.onLocationReceived(new BDLocation());
                            }
                        }
                    }
                }
            });
        } else {
            //已经请求过权限，直接开启定位SDK
            startLocating();
        }


    }

    @Override
    public void resetScanSpan() {
        // Does nothing to the scan span. It only resets the flag, so the next resetGpsPermission
        // asks for permission again.
        permissionRequested = false;
    }

    @Override
    public LatLng getLastLatLng() {
        if (lastLocation != null) {
            return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        return null;
    }

    @Override
    public void pauseLocating() {
        Log.d(tag, "start to send location…");
        if (MapFeatureApplication.initialized) {
            Log.i("pre type =", sendType + "");
            // If the client is already running, this stops it when there are no listeners and the
            // worker is shut down. resetGpsPermission then starts it again.
            if (isLocationing) {
                resetGpsTimeOut();
            }
            resetGpsPermission();

            worker.shutdownNow();
            if (worker.isShutdown()) {
                // A tick counts down only when it finds a fix, so a thread of its own waits until
                // that many ticks have; the caller (the UI thread, too) goes on at once. With the
                // defaults (interval 10, count 5, first run at 0) a steady fix ends the wait after
                // about 40 seconds.
                CountDownLatch countDownLatch = new CountDownLatch(locateRetryCount);
                worker = Executors.newSingleThreadScheduledExecutor();
                worker.scheduleAtFixedRate(() -> {
                    locateAndSend(countDownLatch);
                }, 0, sendInterval, TimeUnit.SECONDS);
                new Thread(() -> {
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        logger.error("countDownLatch.await error,Exception = {}", e);
                    }
                    if (sendType == 1) {
                        Log.d("type  ", sendType + "");
                        destroyLocating();
                        startLocate();
                    } else if (sendType == 2) {
                        Log.d("type  ", sendType + "");
                        destroyLocating();
                        startLocate();
                        pauseLocating();
                    } else if (sendType == 3) {
                        Log.d("type  ", sendType + "");
                        destroyLocating();
                        startLocate();
                    }
                }).start();
            } else {
                Log.i(tag, "尚未关闭线程池，无法重启");
            }
        } else {
            resetGpsPermission();
            if (worker.isShutdown()) {
                Log.i(tag, "worker.isShutdown()");
                long delay = 10;
                try {
                    // The setting is in seconds. "30" gives a 30-second period, while "0", a
                    // negative value or a non-number (including null, which Long.parseLong
                    // rejects) keeps 10.
                    long tempDelay = Long.parseLong(SettingManager.getInstance().getValue(
                            SettingManager.SettingKey.LOCATION_CLEARANCE));
                    if (tempDelay > 0L) {
                        delay = tempDelay;
                    }
                } catch (NumberFormatException e) {
                    Log.e(tag, "start2SendLocation: ", e);
                }
                worker = Executors.newSingleThreadScheduledExecutor();
                worker.scheduleAtFixedRate(sendTask, 0, delay, TimeUnit.SECONDS);
            } else {
                Log.i(tag, "尚未关闭线程池，无法重启");
            }

        }

    }

    @Override
    public LatLng toLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    @Override
    public LatLng fromGps(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    @Override
    public BDLocation convertLocation(BDLocation src) {
        return src;
    }

    @Override
    public void stopLocating() {
    }

    @Override
    public void destroyLocating() {
        Log.d(tag, "stop sending location…");
        // The worker is shut down before resetGpsTimeOut runs, because that method stops the
        // client only when worker.isShutdown() is true.
        worker.shutdownNow();
        resetGpsTimeOut();
        isSending = false;
        // Clearing this flag routes the next pauseLocating call to the plain sendTask timer
        // instead of the latch-based cycle.
        MapFeatureApplication.initialized = false;
    }

    @Override
    public boolean isStarted() {
        return isSending;
    }

    @Override
    public boolean isLocating() {
        return isLocationing;
    }

    private void sendLocation(BDLocation mapPoint) {
        short speed, direction, altitude;
        // The float-to-short casts truncate toward zero, so a speed of 12.7 is sent as 12. A
        // direction that throws while being read is sent as -1.
        speed = (short) mapPoint.getSpeed();
        try {
            direction = (short) mapPoint.getDirection();
        } catch (Exception e) {
            e.printStackTrace();
            direction = -1;
        }
        altitude = (short) mapPoint.getAltitude();
        ServerApi.getInstance().uploadLocation(
                mapPoint.getLongitude(),
                mapPoint.getLatitude(),
                speed,
                direction,
                altitude,
                System.currentTimeMillis(),
                Api.getApiAuth().getMyContactInfo().getId(),
                resultListener
        );
    }

    private OnRequestResultListener resultListener = (response, info) -> logSendResult(response, info);

    /**
     * log send location result
     */
    private static void logSendResult(Response response, NiuxinResultInfo info) {
        if (info != null) {
            Log.d("sendLocation----:", info.toString());
            Log.d("sendLocation desc --", info.status.desc);
        }
    }

    private void locateAndSend(CountDownLatch countDownLatch) {
        BDLocation location = lastLocation;
        if (locationClient.isStarted() && location != null) {
            if (location.getLocType() == BDLocation.TypeOffLineLocationNetworkFail
                    || location.getLocType() == BDLocation.TypeNetWorkException
                    || location.getLocType() == BDLocation.TypeCriteriaException
                    || location.getLocType() == BDLocation.TypeOffLineLocationFail
                    || location.getLocType() == BDLocation.TypeServerError) {
                //定位失败,不给服务器发消息
                logger.error("locate fail,loc type = {},do not send to server…", location.getLocType());
            } else {
                sendLocation(location);
                isSending = true;
            }
            // Counted down only after a fix was available, whether it was uploaded or skipped as a
            // failure. Ticks before the first fix do not reduce the count.
            countDownLatch.countDown();
        }
    }

    @Override
    public void setLocationParams(int sendInterval, int locateRetryCount, int sendType) {
        this.sendInterval = sendInterval;
        this.locateRetryCount = locateRetryCount;
        this.sendType = sendType;
    }


    private class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stored before fan-out so the next timer tick uploads this fix even when no listener
            // is registered.
            lastLocation = location;
            Log.d(tag, "on recevice location lat:" + location.getLatitude() + " lot:" + location.getLongitude());
            synchronized (lock) {
                if (!listeners.isEmpty()) {
                    for (IMapApi.LocationListener locationListener2 : listeners.keySet()) {
                        locationListener2.onLocationReceived(location);
                    }
                }
            }
        }
    }
}
