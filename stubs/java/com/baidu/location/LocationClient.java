// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location, not served; native SDK): only the members this app calls.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Locates through the platform's LocationManager (GPS when the option opens it, and the network
 * provider) and hands each fix to the registered listeners as a BDLocation, on the main thread.
 * Coordinates are converted into BD09 when the option asks for bd09ll, into GCJ02 for gcj02 (the
 * default), else passed on as the platform gives them. A failed start (no permission, no
 * provider) delivers a location of type {@link BDLocation#TypeCriteriaException}.
 */
public final class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int foregroundId;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                manager.removeUpdates(this);
            }
            deliver(toBDLocation(location));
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
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started) {
            manager.removeUpdates(platformListener);
            requestUpdates();
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        requestUpdates();
    }

    public void stop() {
        started = false;
        manager.removeUpdates(platformListener);
    }

    public boolean isStarted() {
        return started;
    }

    /** Shows the notification, as the SDK's service does when it runs in the foreground. */
    public void enableLocInForeground(int id, Notification notification) {
        foregroundId = id;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    public void disableLocInForeground(boolean removeNotification) {
        if (removeNotification && foregroundId != 0) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(foregroundId);
        }
        foregroundId = 0;
    }

    private void requestUpdates() {
        List<String> providers = new ArrayList<>();
        if (option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location last = null;
            for (String provider : providers) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, platformListener, Looper.getMainLooper());
            }
            if (providers.isEmpty()) {
                fail();
            } else if (last != null) {
                deliver(toBDLocation(last));
            }
        } catch (SecurityException e) {
            fail();
        }
    }

    private void fail() {
        BDLocation failed = new BDLocation();
        failed.setLocType(BDLocation.TypeCriteriaException);
        deliver(failed);
    }

    private void deliver(BDLocation location) {
        handler.post(() -> {
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation bd = new BDLocation();
        LatLng at = new LatLng(location.getLatitude(), location.getLongitude());
        if ("bd09ll".equals(option.coorType)) at = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(at).convert();
        else if ("gcj02".equals(option.coorType)) at = CoordinateConverter.gcj02(at);
        bd.setLatitude(at.latitude);
        bd.setLongitude(at.longitude);
        if (location.hasAltitude()) {
            bd.setAltitude(location.getAltitude());
        }
        bd.setRadius(location.getAccuracy());
        bd.setSpeed(location.getSpeed() * 3.6f);
        if (location.hasBearing()) {
            bd.setDirection(location.getBearing());
        }
        bd.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    bd.setAddrStr(found.get(0).getAddressLine(0));
                    bd.setCity(found.get(0).getLocality());
                }
            } catch (Exception e) {
                // no address: the fix is delivered without one
            }
        }
        return bd;
    }
}
