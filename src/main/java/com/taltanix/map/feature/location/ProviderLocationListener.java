/*
 * Receives Android location, GPS status and NMEA callbacks for one provider and logs them, passing
 * each non-null fix to LocationHelper. LocationLocator subclasses it and overrides
 * onLocationChanged without calling it, so those instances send fixes to their own filter instead
 * of LocationHelper. Status and enable events are only logged, and NMEA sentences are ignored.
 */
package com.taltanix.map.feature.location;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProviderLocationListener implements GpsStatus.Listener, GpsStatus.NmeaListener, LocationListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProviderLocationListener.class);
    private static final String TAG = ProviderLocationListener.class.getName();

    /**
     * the name of the location provider (CELL or GPS)
     */
    private String provider;

    /**
     * The name is only a label such as GPS or CELL; none of the callbacks change behaviour based
     * on it.
     */
    ProviderLocationListener(String provider) {
        this.provider = provider;
    }

    /**
     * Logs the four GpsStatus events; any other event code is ignored.
     */
    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_FIRST_FIX://第一次定位
                Log.i(TAG, "第一次定位");
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS://卫星状态改变
                Log.i(TAG, "卫星状态改变");
                break;
            case GpsStatus.GPS_EVENT_STARTED://定位启动
                Log.i(TAG, "定位启动");
                break;
            case GpsStatus.GPS_EVENT_STOPPED://定位结束
                Log.i(TAG, "定位结束");
                break;
        }
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Null fixes are ignored, so LocationHelper only receives real locations.
        if (loc != null) {
            LOGGER.info("-------------current longitude = {},--------------latitude = {}-----------------", loc.getLongitude(), loc.getLatitude());
            Log.i(TAG, "-------------current longitude = " + loc.getLongitude() + ",--------------latitude = " + loc.getLatitude() + "-----------------");
            LocationHelper.getInstance().updateLocation(loc);
        }
    }

    /**
     * Only logs, with the same GPS message whichever provider was disabled.
     */
    @Override
    public void onProviderDisabled(String arg0) {
        Log.i(TAG, "GPS禁用");
        LOGGER.info("GPS禁用");

    }

    @Override
    public void onProviderEnabled(String arg0) {
        Log.i(TAG, "GPS开启");
        LOGGER.info("GPS开启");
    }

    /**
     * Logs the three LocationProvider status codes; any other code is ignored.
     */
    @Override
    public void onStatusChanged(String arg0, int status, Bundle arg2) {
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE://服务区外状态
                Log.i(TAG, "当前GPS状态为服务区外状态");
                LOGGER.info("当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE://暂停服务状态
                Log.i(TAG, "当前GPS状态为暂停服务状态");
                LOGGER.info("当前GPS状态为暂停服务状态");
                break;
            case LocationProvider.AVAILABLE://可见状态
                Log.i(TAG, "当前GPS状态为可见状态");
                LOGGER.info("当前GPS状态为可见状态");
                break;
        }
    }

    @Override
    public void onNmeaReceived(long timestamp, String s) {

    }

}
