/*
 * Tracks the device position through Android's LocationManager, filters each fix, forwards
 * accepted fixes to registered listeners as BDLocation objects and uploads the latest fix to the
 * server on a schedule. Locating starts through resetGpsPermission, which runs startToLocate once
 * permission is held. startToLocate prefers GPS and uses the network provider when GPS is off, or
 * later when gpsCheckTask sees no accepted GPS fix for several checks. Each provider has a
 * single-thread watchdog executor that is replaced on every fix; if it fires, timeoutHandler
 * re-registers the provider and reports TIME_OUT to listeners. A separate send executor uploads
 * lastLocation periodically, and init must run first because every restart path only builds a new
 * executor once the old one is shut down.
 */
package com.taltanix.map.feature.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.Utils;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.permission.PermissionCallback;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.GPSConverterUtils;
import com.taltanix.base.utils.Gps;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.map.feature.MapFeatureApplication;
import com.taltanix.map.feature.util.GeoMath;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.map.MapLocationErrorCode;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IMapApi;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationLocator extends MapLocator {

    private static final Logger LOGGER = LoggerFactory.getLogger(LocationLocator.class);
    private static final String TAG = LocationLocator.class.getName();

    /**
     * Provider switches as sampled by the last startToLocate; gpsCheckTask decides its fallback
     * from this cached networkEnabled, not from a fresh query.
     */
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;

    /**
     * maximum possible speed
     */
    private int maxJumpSpeed = 357;

    /**
     * minimum acceptable accuracy
     */
    private int minAccuracy = 800;
    /**
     * Last fix that passed both filters in handleLocationChange. The jump filter measures against
     * it, the send tasks upload it and getLastLatLng reads it. It is null until the first accepted
     * fix.
     */
    private Location lastLocation;


    /**
     * Interval for getting location
     */
    private int scanInterval = 10;

    /**
     * indicates whether we are currently tracking location
     */
    private volatile boolean locating = false;

    /**
     * indicates whether we are currently sending location
     */
    private volatile boolean sending = false;

    /**
     * number of GPS state checks without a GPS fix
     */
    private volatile int gpsIdleCount = 0;

    /**
     * context to retrieve system services
     */
    private Context context;

    /**
     * scheduler for periodical location sending
     */
    private ScheduledExecutorService sendExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Used as a set: each listener maps to itself, so adding the same listener twice keeps one
     * entry. Access is also wrapped in synchronized(LocationLocator.class) while iterating.
     */
    private Map<IMapApi.LocationListener, IMapApi.LocationListener> listeners = new ConcurrentHashMap<IMapApi.LocationListener, IMapApi.LocationListener>();

    /**
     * Period in seconds of the burst in pauseLocating, set through setLocationParams.
     */
    private int sendInterval = 10;
    /**
     * Initial count of the CountDownLatch in pauseLocating. Only ticks that actually upload count
     * down, so pauseLocating's waiting thread waits until this many uploads have happened; 0 goes
     * on at once.
     */
    private int sendCount = 5;//定时发送固定次数后，执行动作
    /**
     * Chooses what pauseLocating does after the burst. Types 1 and 3 run destroyLocating then
     * startLocate, type 2 also starts periodic sending again, and any other value leaves the burst
     * executor running.
     */
    private int sendType = 0;

    /**
     * GPS provider
     */
    private LocationManager gpsManager;
    /**
     * Created lazily in startToLocate as an anonymous subclass whose fix handler calls
     * handleLocationChange with isGps true.
     */
    private ProviderLocationListener gpsListener;

    /**
     * CELL provider (including cell tower and Wifi based location)
     */
    private LocationManager networkManager;
    /**
     * Same pattern as gpsListener, but it calls handleLocationChange with isGps false.
     */
    private ProviderLocationListener cellListener;
    /**
     * Set only when a permission request is granted and cleared by resetScanSpan. While
     * it is false, resetGpsPermission asks again before locating.
     */
    private boolean permissionGranted = false;
    /*定义GPS定位超时时长，单位second*/
    private int gpsTimeout = 180;
    /*定义GPS定位超时任务*/
    private ScheduledExecutorService gpsTimeoutWorker = Executors.newSingleThreadScheduledExecutor();
    /**
     * Watchdog for network fixes; it uses gpsTimeout as its delay.
     */
    private ScheduledExecutorService towerTimeoutWorker = Executors.newSingleThreadScheduledExecutor();

    /**
     * Prevents a second permission request from being issued while one is still pending.
     */
    private boolean requestingPermission = false;

    /**
     * Registers for updates from one provider and sets locating. It returns at once if already
     * locating, so applying a new interval takes removeLocationUpdates first. It needs the
     * managers set by init.
     */
    private void startToLocate() {
        Log.d(TAG, "startToLocate: isLocationing = " + locating);
        LOGGER.debug("start to locate, isLocationing = " + locating);
        if (locating) {
            return;
        }

        // Listeners are kept across restarts, so removeUpdates always unregisters the same
        // instances that were registered.
        if (gpsListener == null) {
            gpsListener = new ProviderLocationListener("GPS") {
                @Override
                public void onLocationChanged(Location location) {
                    // A fix proves the provider is alive: the pending timeout is cancelled and a
                    // fresh one scheduled, so the timeout fires only after gpsTimeout seconds with
                    // no fix. When the worker is already shut down, e.g. just after a timeout, the
                    // timeoutHandler path reschedules it instead.
                    if (!gpsTimeoutWorker.isShutdown()) {
                        Log.d(TAG, "onLocationChanged: ****gpsTimeOutWorker shutdownNow");
                        gpsTimeoutWorker.shutdownNow();
                        if (locating) {
                            restartGpsTimer();
                        }
                    }
                    // GPS and cell fixes go through the same filter; the flag only decides whether
                    // gpsIdleCount is reset.
                    handleLocationChange(location, true);
                }
            };
        }
        if (cellListener == null) {
            cellListener = new ProviderLocationListener("CELL") {
                @Override
                public void onLocationChanged(Location location) {
                    if (!towerTimeoutWorker.isShutdown()) {
                        Log.d(TAG, "onLocationChanged: towerTimeOutWorker shutdownNow, isLocationing = " + locating);
                        towerTimeoutWorker.shutdownNow();
                        if (locating) {
                            restartTowerTimer();
                        }
                    }
                    handleLocationChange(location, false);
                }
            };
        }

        // Provider state is read once here; later changes are not seen until the next call.
        gpsEnabled = gpsManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = networkManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Log.d(TAG, "startToLocate: isGps = " + gpsEnabled + ", isNetwork = " + networkEnabled);

        // When GPS is enabled it takes priority and the network provider is not registered here.
        // gpsCheckTask first runs after gpsTimeout seconds (180 s by default) to decide whether to
        // fall back.
        if (gpsEnabled) {
            Log.d(TAG, "startToLocate: gps location, isLocationing = " + locating);
            LOGGER.info("Requesting GPS location updates");
            locating = true;
            Log.d(TAG, "startToLocate: **** gps location, isLocationing = " + locating);
            // scanInterval is in seconds, so 10 becomes a 10000 ms minimum time. A distance of 0
            // sets no minimum movement.
            gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, scanInterval * 1000, 0, gpsListener);
            gpsManager.addGpsStatusListener(gpsListener);
            gpsManager.addNmeaListener(gpsListener);
            timeoutHandler.removeCallbacks(gpsCheckTask);
            timeoutHandler.postDelayed(gpsCheckTask, gpsTimeout * 1000);
            restartGpsTimer();
        }

        // Network location is chosen directly only when GPS is switched off.
        if (!gpsEnabled && networkEnabled) {
            Log.d(TAG, "startToLocate: tower location, isLocationing = " + locating);
            LOGGER.info("Gps disable!Requesting cell and wifi location updates");
            locating = true;
            networkManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, scanInterval * 1000, 0, cellListener);
            restartTowerTimer();
        }

        // With neither provider on, locating stays false, so a later startToLocate call tries
        // again.
        if (!networkEnabled && !gpsEnabled) {
            LOGGER.info("No provider available!");
            locating = false;
            UiUtils.showCenterToast(context.getString(R.string.gps_no_provider_available));
        }
    }
    /**
     * Unregisters both providers and stops their watchdogs, then calls resetGpsPermission. With
     * permission already granted that runs startToLocate again, so the net effect is a restart
     * that picks up the current scanInterval.
     */
    private void removeLocationUpdates() {
        if (cellListener != null) {
            LOGGER.debug("Removing towerLocationManager updates");
            networkManager.removeUpdates(cellListener);
            towerTimeoutWorker.shutdownNow();
        }
        if (gpsListener != null) {
            LOGGER.debug("Removing gpsLocationManager updates");
            gpsManager.removeUpdates(gpsListener);
            gpsManager.removeGpsStatusListener(gpsListener);
            gpsManager.removeNmeaListener(gpsListener);
            gpsTimeoutWorker.shutdownNow();
        }
        locating = false;
        resetGpsPermission();
    }

    /**
     * Replaces the watchdog only when the current one is shut down, so callers shut it down first;
     * otherwise it just logs and the old schedule stays. The delay is gpsTimeout seconds as read
     * at the time of the call.
     */
    private void restartGpsTimer() {
        if (gpsTimeoutWorker.isShutdown()) {
            gpsTimeoutWorker = Executors.newSingleThreadScheduledExecutor();
            gpsTimeoutWorker.schedule(this::onGpsTimeout, gpsTimeout, TimeUnit.SECONDS);
        } else {
            Log.e(TAG, "restartGpsTimer: gpsTimeOutWorker shut down failed,  unable to restart");
            LOGGER.error("gpsTimeOutWorker shut down failed,  unable to restart");
        }
    }

    /**
     * Same rule as restartGpsTimer; the network watchdog also waits gpsTimeout seconds.
     */
    private void restartTowerTimer() {
        if (towerTimeoutWorker.isShutdown()) {
            towerTimeoutWorker = Executors.newSingleThreadScheduledExecutor();
            towerTimeoutWorker.schedule(this::onTowerTimeout, gpsTimeout, TimeUnit.SECONDS);
        } else {
            Log.e(TAG, "restartTowerTimer: towerTimeOutWorker shut down failed, unable to restart");
            LOGGER.error("towerTimeOutWorker shut down failed, unable to restart");
        }
    }

    /**
     * Runs on the watchdog thread. shutdown marks the worker so restartTowerTimer may replace it,
     * and the message with what 1 hands re-registration to timeoutHandler.
     */
    private void onTowerTimeout() {
        towerTimeoutWorker.shutdown();
        timeoutHandler.sendEmptyMessage(1);
    }

    /**
     * Message what 0 selects the GPS branch in timeoutHandler.
     */
    private void onGpsTimeout() {
        gpsTimeoutWorker.shutdown();
        timeoutHandler.sendEmptyMessage(0);
    }

    /**
     * Each run with no accepted GPS fix since the last reset raises gpsIdleCount and reschedules
     * itself scanInterval seconds later. With the defaults it runs at 180 s (count 0 to 1) and at
     * 190 s (1 to 2). At 200 s it sees 2 > 1 and swaps GPS for the network provider.
     */
    private Runnable gpsCheckTask = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            LOGGER.info("checking gps state,gpsDisActivyCount = {}", gpsIdleCount);
            if (gpsIdleCount > 1) {
                // Without a network provider the task ends here without rescheduling, and GPS
                // stays registered.
                if (networkEnabled) {
                    LOGGER.info("Requesting cell and wifi location updates");
                    if (gpsListener != null) {
                        LOGGER.debug("checkGpsState removing gpsLocationManager updates");
                        gpsManager.removeUpdates(gpsListener);
                        gpsManager.removeGpsStatusListener(gpsListener);
                        gpsManager.removeNmeaListener(gpsListener);
                        gpsTimeoutWorker.shutdownNow();
                    }
                    locating = true;
                    networkManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, scanInterval * 1000, 0, cellListener);
                    restartTowerTimer();
                }
            } else {
                gpsIdleCount++;
                timeoutHandler.postDelayed(this, scanInterval * 1000);
            }
        }
    };

    /**
     * Mirrors addLocationListener: while isSwitchingCoordinate is true nothing was stored, so removal is
     * skipped as well.
     */
    @Override
    public void removeLocationListener(IMapApi.LocationListener listener) {
        if(!MapFeatureApplication.getInstance().isSwitchingCoordinate()){
            synchronized(LocationLocator.class) {
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * Periodic upload used by setSearchRadius and by the non-initialized branch of pauseLocating. A
     * tick is skipped while not locating or before the first accepted fix.
     */
    private Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            if (LocationLocator.this.locating && LocationLocator.this.lastLocation != null) {
                sendLocation(LocationLocator.this.lastLocation);
                sending = true;
            }
        }
    };

    /**
     * Entry point for starting to locate. With permission already held it goes straight to
     * startToLocate; otherwise it asks once and starts when permission is granted. A denial only
     * shows a toast, so the next call asks again.
     */
    @Override
    public void resetGpsPermission() {
        if (!permissionGranted) {
            if (requestingPermission) {
                return;
            }
            requestingPermission = true;
            PermissionsUtil.requestLocationPermission(new PermissionCallback() {
                @SuppressLint("MissingPermission")
                @Override
                public void onGranted(@NonNull String[] permissions) {
                    permissionGranted = true;
                    requestingPermission = false;
                    startToLocate();
                }

                @Override
                public void onDenied(@NonNull String[] permissions) {
                    requestingPermission = false;
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.gps_permission_denied));
                }
            });

        } else {
            startToLocate();
        }
    }


    /**
     * Returns the raw provider coordinates of the last accepted fix, with no conversion, or null
     * before any fix.
     */
    @Override
    public LatLng getLastLatLng() {
        if (this.lastLocation != null) {
            return new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude());
        } else {
            return null;
        }
    }

    /**
     * Reloads scanInterval from settings and, if already locating, restarts through
     * removeLocationUpdates so the new interval applies. When idle it only stores the value. A
     * non-numeric setting makes Integer.valueOf throw NumberFormatException.
     */
    @Override
    public void startLocate() {
        scanInterval = Integer.valueOf(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_SCAN_MODE));
        if (locating) {
            removeLocationUpdates();
        }
    }

    /**
     * Stops both providers only when nothing needs location: no listeners, the send executor shut
     * down, and currently locating. Unlike removeLocationUpdates it does not restart, so locating
     * stays false.
     */
    @Override
    public void resetGpsTimeOut() {
        if (listeners.isEmpty() && sendExecutor.isShutdown() && locating) {
            Log.d(TAG, "stop locating…");
            if (cellListener != null) {
                LOGGER.debug("Removing towerLocationManager updates");
                networkManager.removeUpdates(cellListener);
                towerTimeoutWorker.shutdownNow();
            }
            if (gpsListener != null) {
                LOGGER.debug("Removing gpsLocationManager updates");
                gpsManager.removeUpdates(gpsListener);
                gpsManager.removeGpsStatusListener(gpsListener);
                gpsManager.removeNmeaListener(gpsListener);
                gpsTimeoutWorker.shutdownNow();
            }
            timeoutHandler.removeCallbacks(gpsCheckTask);
            locating = false;
        }
    }

    /**
     * Shuts down sending and both providers unconditionally, then reports SWITCHING_COORDINATE to
     * every listener and drops them all.
     */
    @Override
    public void stopGpsService() {
        Log.d(TAG, "onDestroy: 销毁GPS定位");
        LOGGER.debug("GPS onDestroy");
        locating = false;

        if (!sendExecutor.isShutdown()) {
            sendExecutor.shutdownNow();
        }

        if (cellListener != null) {
            LOGGER.debug("destroy towerLocationManager updates");
            networkManager.removeUpdates(cellListener);
            towerTimeoutWorker.shutdownNow();
        }
        if (gpsListener != null) {
            LOGGER.debug("destroy gpsLocationManager updates");
            gpsManager.removeUpdates(gpsListener);
            gpsManager.removeGpsStatusListener(gpsListener);
            gpsManager.removeNmeaListener(gpsListener);
            timeoutHandler.removeCallbacks(gpsCheckTask);
            gpsTimeoutWorker.shutdownNow();
        }
        synchronized(LocationLocator.class) {
            if (!listeners.isEmpty()) {
                for (IMapApi.LocationListener listener : listeners.keySet()) {
                    listener.onLocationError(MapLocationErrorCode.SWITCHING_COORDINATE);
                }
                listeners.clear();
            }
        }


    }

    /**
     * Starts locating and sending. When MapFeatureApplication.initialized is set, it runs a
     * burst of uploads every sendInterval seconds until sendCount uploads have happened,
     * then acts on sendType (a thread of its own waits for that, not the caller). Otherwise it starts open-ended periodic sending at the
     * LOCATION_CLEARANCE period.
     */
    @Override
    public void pauseLocating() {
        Log.d(TAG, "start to send location…");

        if (MapFeatureApplication.initialized){
            // Lets resetGpsTimeOut stop an idle tracker before resetGpsPermission starts it again.
            if (locating) {
                resetGpsTimeOut();
            }
            resetGpsPermission();
            // New sending only starts from a shut-down executor; a running one is left alone and
            // only logged.
            if (sendExecutor.isShutdown()) {
                // Example: sendInterval 10 and sendCount 5 give uploads at 0, 10, 20, 30 and 40 s
                // at best, so the waiting thread below waits at least 40 s. Ticks without a fix
                // make the wait longer.
                final CountDownLatch countDownLatch = new CountDownLatch(sendCount);
                sendExecutor = Executors.newSingleThreadScheduledExecutor();
                sendExecutor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        if (LocationLocator.this.locating && LocationLocator.this.lastLocation != null) {
                            sendLocation(LocationLocator.this.lastLocation);
                            sending = true;
                            countDownLatch.countDown();
                        }
                    }
                }, 0, sendInterval, TimeUnit.SECONDS);
                new Thread(() -> {
                    try {
                        // Blocks a thread of its own, so the caller (the UI thread, too) goes on at
                        // once. An interrupt is logged and execution continues to the sendType handling.
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        LOGGER.error("countDownLatch.await error,Exception = {}",e);
                    }
                    if(sendType==1){
                        Log.d("type  ",""+sendType);
                        destroyLocating();
                        startLocate();
                    }else if(sendType==2){
                        Log.d("type  ",""+sendType);
                        destroyLocating();
                        startLocate();
                        pauseLocating();
                    }else if(sendType==3){
                        Log.d("type  ",""+sendType);
                        destroyLocating();
                        startLocate();
                    }
                }).start();
            }else {
                Log.i(TAG, "尚未关闭线程池，无法重启");
            }
        } else {
            resetGpsPermission();
            if (sendExecutor.isShutdown()) {
                sendExecutor = Executors.newSingleThreadScheduledExecutor();
                // Period in seconds used when LOCATION_CLEARANCE does not parse as a number.
                int clearance=10;
                try {
                    clearance=Integer.parseInt(SettingManager.getInstance().getValue(SettingManager.SettingKey.LOCATION_CLEARANCE));
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                sendExecutor.scheduleAtFixedRate(sendTask, 0, clearance, TimeUnit.SECONDS);
            }else {
                Log.i(TAG, "尚未关闭线程池，无法重启");
            }
        }
    }

    /**
     * Stops uploads and stops the providers if no listener still needs them. It also clears
     * MapFeatureApplication.initialized, so the next pauseLocating uses the periodic branch.
     */
    @Override
    public void destroyLocating() {
        Log.d(TAG, "stop sending location…");
        sendExecutor.shutdownNow();
        resetGpsTimeOut();
        sending = false;
        MapFeatureApplication.initialized=false;
    }

    /**
     * Sets gpsTimeout back to 180 s and, while locating, reschedules the GPS watchdog so the delay
     * applies now rather than after the next fix.
     */
    @Override
    public void stopLocating() {
        gpsTimeout = 180;
        if (locating) {
            gpsTimeoutWorker.shutdownNow();
            restartGpsTimer();
        }
    }

    @Override
    public void resetScanSpan() {
        permissionGranted = false;
    }

    /**
     * Must run before any locating call, because it supplies the context and the LocationManager
     * that startToLocate uses. Executors start out running from field initialization and are shut
     * down here, because the timer and send paths only create a fresh executor when the current
     * one is shut down.
     */
    @Override
    public void startLocating(Context context, int scanSpan) {
        this.context = context;
        if (this.gpsManager == null) {
            this.gpsManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (this.networkManager == null) {
            this.networkManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (!this.sendExecutor.isShutdown()) {
            this.sendExecutor.shutdown();
        }
        if (!this.gpsTimeoutWorker.isShutdown()) {
            this.gpsTimeoutWorker.shutdown();
        }
        if (!this.towerTimeoutWorker.isShutdown()) {
            this.towerTimeoutWorker.shutdown();
        }
    }

    @Override
    public boolean isStarted() {
        return sending;
    }


    /**
     * The value is in seconds and also sets the network watchdog delay at its next restart. While
     * locating, the GPS watchdog is rescheduled immediately.
     */
    @Override
    public void setGpsTimeOut(int timeout) {
        this.gpsTimeout = timeout;
        if (locating) {
            gpsTimeoutWorker.shutdownNow();
            restartGpsTimer();
        }
    }

    /**
     * Replaces any running sender with sendTask at a period of radius seconds, with the first
     * upload immediate.
     */
    @Override
    public void setSearchRadius(int radius) {
        sending = false;
        sendExecutor.shutdownNow();
        if(sendExecutor.isShutdown()){
            sendExecutor = Executors.newSingleThreadScheduledExecutor();
            sendExecutor.scheduleAtFixedRate(sendTask, 0, radius, TimeUnit.SECONDS);
            sending = true;
        }else {
            Log.i(TAG, "尚未关闭线程池，无法重启");
        }
    }

    /**
     * Converts the coordinates with GPSConverterUtils.transformToGcj02 for display. A null result
     * is logged and becomes (0, 0).
     */
    @Override
    public LatLng toLatLng(double latitude, double longitude) {
        Gps gps = GPSConverterUtils.transformToGcj02(latitude, longitude);
        if (gps == null) {
            LOGGER.error("get show latlng is null");
            gps = new Gps(0, 0);
        }
        return new LatLng(gps.getLatitude(), gps.getLongitude());
    }


    /**
     * Uploads one fix with the current time and the signed-in contact's id. Speed, bearing and
     * altitude are cast to short, which drops the fraction, e.g. a speed of 3.8 becomes 3.
     * direction stays -1 only if getBearing throws.
     */
    private void sendLocation(Location loc) {
        short speedCharToShort = (short) loc.getSpeed();
        short direction = -1;
        try {
            direction = (short) loc.getBearing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        short altitude = (short) loc.getAltitude();
        ServerApi.getInstance().uploadLocation(loc.getLongitude(), loc.getLatitude(), speedCharToShort, direction, altitude, System.currentTimeMillis(), Api.getApiAuth().getMyContactInfo().getId(), requestCallback);
    }

    /**
     * The result only reaches onSendResult, which logs it; the sending flag does not depend on
     * whether the upload succeeds.
     */
    private OnRequestResultListener requestCallback = (response, ni) -> onSendResult(response, ni);

    /**
     * Seconds between requested fixes. While locating, it restarts the providers through
     * removeLocationUpdates so the new value takes effect.
     */
    @Override
    public void setScanSpan(int interval) {
        this.scanInterval = interval;
        if (locating) {
            removeLocationUpdates();
        }
    }

    /**
     * While isSwitchingCoordinate is true, the listener gets SWITCHING_COORDINATE instead of being stored.
     * Adding a listener does not start locating.
     */
    @Override
    public void addLocationListener(IMapApi.LocationListener listener) {
        if(MapFeatureApplication.getInstance().isSwitchingCoordinate()){
            listener.onLocationError(MapLocationErrorCode.SWITCHING_COORDINATE);
        } else {
            synchronized(LocationLocator.class) {
                this.listeners.put(listener, listener);
            }
        }

    }

    /**
     * Handles watchdog messages. what 0 re-registers GPS and what 1 re-registers the network
     * provider, each only if still locating, and restarts the matching watchdog. Every message of
     * either kind then reports TIME_OUT to all listeners. The no-argument Handler binds to the
     * Looper of the thread that constructs the locator.
     */
    private final Handler timeoutHandler = new Handler() {
        @SuppressLint("MissingPermission")
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:{//GPS 定位超时
                    Log.d(TAG, "handleMessage: gps locate timeout***************************");
                    if (gpsListener != null) {
                        LOGGER.debug("timeout, gpsLocationManager updates");
                        gpsManager.removeUpdates(gpsListener);
                        gpsManager.removeGpsStatusListener(gpsListener);
                        gpsManager.removeNmeaListener(gpsListener);
                    }
                    // Removing and re-registering restarts the provider with the current
                    // scanInterval. The worker was already shut down in onGpsTimeout, so
                    // restartGpsTimer can replace it.
                    if (LocationLocator.this.locating) {
                        gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, scanInterval * 1000, 0, gpsListener);
                        gpsManager.addGpsStatusListener(gpsListener);
                        gpsManager.addNmeaListener(gpsListener);
                        restartGpsTimer();
                    }
                    break;
                }
                case 1:{//基站 定位超时
                    Log.d(TAG, "handleMessage: network locate timeout----------------------------");
                    if (cellListener != null) {
                        LOGGER.debug("timeout, towerLocationManager updates");
                        networkManager.removeUpdates(cellListener);
                    }
                    if (LocationLocator.this.locating) {
                        networkManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, scanInterval * 1000, 0, cellListener);
                        restartTowerTimer();
                    }
                    break;
                }
            }
            //上报定位失败
            Log.d(TAG, "handleMessage: gps location time out, send default location");
            LOGGER.debug("gps location time out, send default location");
            synchronized(LocationLocator.class) {
                if (!listeners.isEmpty()) {
                    Iterator<IMapApi.LocationListener> iterator = listeners.keySet().iterator();
                    while (iterator.hasNext()) {
                        IMapApi.LocationListener listener = iterator.next();
                        listener.onLocationError(MapLocationErrorCode.TIME_OUT);
                    }
                }
            }
            super.handleMessage(message);
        }
    };

    /**
     * Drops a fix when its implied speed from lastLocation exceeds maxJumpSpeed, or when its
     * accuracy radius is worse than minAccuracy. A dropped fix leaves lastLocation and
     * gpsIdleCount untouched. An accepted fix is stored and forwarded to every listener.
     */
    private void handleLocationChange(Location loc, boolean isGps) {
        Log.d(TAG, "onlocation change time :" + System.currentTimeMillis() + "loc.lat = " + loc.getLatitude() + "loc.lon = " + loc.getLongitude());
        if (lastLocation != null) {
            // discard points that imply an implausible speed since the last accepted point
            double distMeters = GeoMath.haversineDistance(loc.getLatitude(), loc.getLongitude(), lastLocation.getLatitude(), lastLocation.getLongitude());
            // The cast applies before the division, so this gives whole seconds. Fixes less than
            // 1000 ms apart give 0 and skip the speed check.
            int secs = (int) Math.abs(loc.getTime() - lastLocation.getTime()) / 1000;

            if (secs > 0) {
                // Example: 4000 m in 10 s is 400 m/s, which is above 357, so the fix is discarded.
                if (distMeters / secs > maxJumpSpeed) {
                    LOGGER.warn("Very large jump detected - {} meters in {} sec - discarding point", (long) distMeters, (long) secs);
                    Log.d(TAG, "Very large jump detected - " + distMeters + " meters in " + secs + "sec - discarding point");
                    return;
                }
            }

        }

        // Accuracy is a radius in meters: 900 exceeds 800 and is rejected, while 800 passes.
        if (minAccuracy < Math.abs(loc.getAccuracy())) {
            LOGGER.error("loc accuracy not meet, filter directly, the accuracy = " + loc.getAccuracy() + " the minimumAccuracy = " + minAccuracy);
            Log.d(TAG, "loc accuracy not meet, filter directly, the accuracy = " + loc.getAccuracy());
            return;
        }

        Log.d(TAG, "onlocation pass calculate : loc.lat = " + loc.getLatitude() + "loc.lon = " + loc.getLongitude());

        lastLocation = loc;

        // Each listener gets its own BDLocation built from the accepted fix, carrying the raw
        // provider coordinates.
        synchronized(LocationLocator.class) {
            if (!listeners.isEmpty()) {
                for (IMapApi.LocationListener listener : listeners.keySet()) {
                    listener.onLocationReceived(toBDLocation(lastLocation));
                }
            }
        }
        // Only an accepted GPS fix shows GPS is working; network fixes must not delay the
        // gpsCheckTask fallback.
        if (isGps) {
            gpsIdleCount = 0;//只在GPS 定位有效时重置
        }
    }

    /**
     * Logs the server result; a null result is ignored.
     */
    private static void onSendResult(Response response, NiuxinResultInfo ni) {
        if (ni != null) {
            Log.d("sendLocation----:", ni.toString());
            Log.d("sendLocation desc --", ni.status.desc);
        }
    }

    @Override
    public boolean isLocating() {
        return locating;
    }
    /**
     * Copies position, altitude, bearing and speed; the accuracy becomes the BDLocation radius.
     */
    private BDLocation toBDLocation(Location loc) {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLongitude(loc.getLongitude());
        bdLocation.setLatitude(loc.getLatitude());
        bdLocation.setAltitude(loc.getAltitude());
        bdLocation.setRadius(loc.getAccuracy());
        bdLocation.setDirection(loc.getBearing());
        bdLocation.setSpeed(loc.getSpeed());
        return bdLocation;
    }
    /**
     * Only stores the values; they take effect on the next burst started by pauseLocating.
     */
    @Override
    public void setLocationParams(int interval,int diffusionNum,int type) {
        this.sendInterval=interval;
        this.sendCount=diffusionNum;
        this.sendType=type;
    }

    /**
     * Converts in place: the BDLocation passed in is modified and returned, and a null conversion
     * gives (0, 0).
     */
    @Override
    public BDLocation convertLocation(BDLocation bdLocation) {
        Gps gps = GPSConverterUtils.transformToGcj02(bdLocation.getLatitude(), bdLocation.getLongitude());
        if (gps == null) {
            LOGGER.error("get show latlng is null");
            gps = new Gps(0, 0);
        }
        bdLocation.setLatitude(gps.getLatitude());
        bdLocation.setLongitude(gps.getLongitude());
        return bdLocation;
    }

    /**
     * Goes the opposite way to toLatLng, using gcj02ToWgs84; unlike the other converters it
     * has no null fallback.
     */
    @Override
    public LatLng fromGps(double latitude, double longitude) {
        Gps wgs84 = GPSConverterUtils.gcj02ToWgs84(latitude, longitude);
        return new LatLng(wgs84.getLatitude(), wgs84.getLongitude());
    }
}
