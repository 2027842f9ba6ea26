/*
 * Finds where the device is and which province, city and district that is. The newest last known
 * position of the enabled providers is used, or else one fresh fix is awaited; the address comes
 * from the system geocoder on a background thread. The GPSClick callback runs on the main thread
 * with code 0, or code 1 and errMsg when no provider is on or location access is denied.
 */
package com.evridex.jsbridgesdk.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evridex.jsbridgesdk.bean.result.LocationRes;
import com.evridex.recorderlib.utils.Logger;

import java.util.List;
import java.util.Locale;

public class GPSUtils {
    private static final GPSUtils instance = new GPSUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GPSUtils getInstance() {
        return instance;
    }

    public void getTencentProvince(Context context, GPSClick gpsClick) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            List<String> providers = manager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                resolve(context, best, gpsClick);
            } else if (!providers.isEmpty()) {
                String provider = providers.contains(LocationManager.NETWORK_PROVIDER)
                        ? LocationManager.NETWORK_PROVIDER
                        : providers.contains(LocationManager.GPS_PROVIDER)
                        ? LocationManager.GPS_PROVIDER : providers.get(0);
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        resolve(context, location, gpsClick);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
            } else {
                fail(gpsClick, "定位服务未开启");
            }
        } catch (SecurityException e) {
            fail(gpsClick, "定位权限未开启");
        }
    }

    private void resolve(Context context, Location location, GPSClick gpsClick) {
        new Thread(() -> {
            LocationRes res = new LocationRes();
            res.setLatitude(location.getLatitude());
            res.setLongitude(location.getLongitude());
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    res.setProvince(address.getAdminArea());
                    res.setCity(address.getLocality());
                    res.setDistrict(address.getSubLocality());
                    res.setAddress(address.getAddressLine(0));
                }
            } catch (Exception e) {
                Logger.e("GPSUtils", "geocoding failed: " + e);
            }
            mainHandler.post(() -> gpsClick.setLocationCallBack(res));
        }).start();
    }

    private void fail(GPSClick gpsClick, String msg) {
        LocationRes res = new LocationRes();
        res.setCode(1);
        res.setErrMsg(msg);
        mainHandler.post(() -> gpsClick.setLocationCallBack(res));
    }

    public interface GPSClick {
        void setLocationCallBack(LocationRes locationRes);
    }
}
