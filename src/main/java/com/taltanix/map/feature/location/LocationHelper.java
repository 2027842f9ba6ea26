/*
 * Keeps the latest accepted device location, sends it to the server, and passes single location
 * updates to registered callbacks. updateLocation filters each candidate fix. It drops fixes that
 * imply a speed above maxSpeedMps or whose accuracy is worse than minAccuracy, and only then
 * stores the fix in lastLocation. doSendTask reads lastLocation and the gpsFix/networkFix flags
 * and reports position, speed, bearing and altitude through ServerApi, logging the reply via the
 * shared callback. The location listener notifies every registered LocationCallback once and then
 * removes itself from both location managers, so each request yields one delivery.
 */
package com.taltanix.map.feature.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.map.feature.util.GeoMath;
import com.taltanix.mpublic.router.api.Api;
import com.koushikdutta.ion.Response;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationHelper {
    private static final Logger logger = LoggerFactory.getLogger(LocationHelper.class);
    /**
     * Lazily created by getInstance; the class object is also the lock held while callbacks are
     * iterated.
     */
    private static LocationHelper instance;
    private LocationManager locationManager;
    private LocationManager backupLocationManager;
    /**
     * Used as a set: each callback is stored as both key and value, and only the key set is
     * iterated; ConcurrentHashMap iteration does not throw if entries change during the walk.
     */
    private Map<LocationCallback, LocationCallback> callbacks;
    /**
     * Last fix that passed updateLocation's speed and accuracy checks; null until one does, and
     * doSendTask sends nothing while it is null.
     */
    private Location lastLocation;
    private boolean gpsFix = false;
    private boolean networkFix = false;
    /**
     * Upper bound in metres per second on the speed implied between two consecutive fixes; faster
     * jumps are discarded.
     */
    private int maxSpeedMps = 357;
    /**
     * Largest accepted accuracy radius; fixes whose absolute accuracy exceeds 200 are dropped.
     */
    private int minAccuracy = 200;
    /**
     * Shared reply handler for location reports; it only logs the server result.
     */
    private OnRequestResultListener callback;

    private static final String tag = LocationHelper.class.getName();

    Runnable doSendTask = new Runnable() {
        @Override
        public void run() {
            // Requires at least one fix flag and a stored location, so nothing is reported before
            // the first accepted fix.
            if ((gpsFix || networkFix) && lastLocation != null) {
                // Speed, bearing and altitude are narrowed to short, dropping fractions; for
                // example a speed of 12.7 is sent as 12.
                short speed = (short) lastLocation.getSpeed();
                // Stays -1 if reading the bearing throws, so the report still goes out.
                short course = -1;
                try {
                    course = (short) lastLocation.getBearing();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                short altitude = (short) lastLocation.getAltitude();

                logger.info("*************isGps = {},******current longitude = {}, latitude = {}*************", gpsFix, lastLocation.getLongitude(), lastLocation.getLatitude());
                Log.i(tag, "*************isGps = " + gpsFix + " *******current longitude = " + lastLocation.getLongitude() + ", latitude = " + lastLocation.getLatitude() + " *************");
                // The timestamp is the send time, not the fix time, and the contact id comes from
                // the auth API.
                ServerApi.getInstance().uploadLocation(lastLocation.getLongitude(),
                        lastLocation.getLatitude(), speed, course, altitude, System.currentTimeMillis(), Api.getApiAuth().getMyContactInfo().getId(), callback);
            }
        }
    };

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(final Location location) {
            logger.info("startLocationOnce success, the Latitude = {}, the Longitude = {}", location.getLatitude(), location.getLongitude());
            Log.i(tag, "startLocationOnce success, the Latitude = " + location.getLatitude() + ",the Longitude = " + location.getLongitude());
            // Holds the same class lock used by getInstance while calling every registered
            // callback with this one location.
            synchronized (LocationHelper.class) {
                if (!callbacks.isEmpty()) {
                    for (Iterator<LocationCallback> locationCallbackIterator = callbacks.keySet().iterator(); locationCallbackIterator.hasNext(); ) {
                        LocationCallback callback = locationCallbackIterator.next();
                        callback.onLocation(location);
                    }
                }
            }
            // Unregistering after the first fix makes each request a one-shot update.
            locationManager.removeUpdates(locationListener);
            backupLocationManager.removeUpdates(locationListener);

        }
    };

    public interface LocationCallback {
        void onLocation(Location location);
    }

    public static LocationHelper getInstance() {
        // Double-checked creation: the unlocked check avoids locking once the instance exists, and
        // the locked check stops two threads from both constructing it.
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Logs the server reply to a location report; a null result is ignored.
     */
    private static void logResponse(Response response, NiuxinResultInfo resultInfo) {
        if (resultInfo != null) {
            logger.info("sendLocation----: {}", resultInfo.toString());
            Log.d("sendLocation --", resultInfo.toString());
            Log.d("sendLocation desc --", resultInfo.status.desc);
        }
    }

    /**
     * Private, so instances come only from getInstance; the reply handler built here only logs.
     */
    private LocationHelper() {
        Executors.newSingleThreadScheduledExecutor();
        callbacks = new ConcurrentHashMap<LocationCallback, LocationCallback>();
        callback = (response, resultInfo) -> logResponse(response, resultInfo);

    }


    /**
     * Package-private entry for candidate fixes; the first fix skips the speed check because there
     * is nothing to compare it against.
     */
    void updateLocation(Location location) {
        Log.d(tag, "onlocation change time :" + System.currentTimeMillis());
        if (this.lastLocation != null) {
            double distance = GeoMath.haversineDistance(location.getLatitude(),
                    location.getLongitude(),
                    this.lastLocation.getLatitude(),
                    this.lastLocation.getLongitude());
            // Elapsed whole seconds between the two fix times; gaps under one second give 0, which
            // disables the speed check.
            long timeDistance = (int) Math.abs(location.getTime() - this.lastLocation.getTime()) / 1000;
            // Worked example: 5000 m over 10 s is 500 m/s, above 357, so the point is discarded
            // and lastLocation is kept.
            if ((timeDistance > 0) && (distance / timeDistance) > maxSpeedMps) {
                logger.warn("Very large jump detected - {} meters in {} sec - discarding point", (long) distance, timeDistance);
                return;
            }
        }
        // Runs after the jump check; an accuracy of 250 exceeds 200 and is dropped, while 150 is
        // stored.
        if (minAccuracy < Math.abs(location.getAccuracy())) {
            return;
        }
        this.lastLocation = location;
        gpsFix = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        networkFix = !gpsFix;
    }
}
