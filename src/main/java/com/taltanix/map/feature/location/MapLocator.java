/*
 * Abstract locator whose concrete subclass is installed with setInstance and retrieved with
 * getInstance. getInstance returns null until a locator has been set, and each setInstance
 * replaces the previous one. Subclasses supply coordinate conversion, listener registration and
 * the start, pause, stop and destroy controls; none of these have behaviour here.
 */
package com.taltanix.map.feature.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.taltanix.mpublic.router.api.IMapApi;

import io.reactivex.annotations.Nullable;

public abstract class MapLocator {

    private static MapLocator instance;

    /**
     * Not synchronized; the last assignment wins, and passing null clears the locator.
     */
    public static void setInstance(MapLocator locator) {
        instance = locator;
    }

    public static MapLocator getInstance() {
        return instance;
    }

    public abstract BDLocation convertLocation(BDLocation location);

    public abstract LatLng fromGps(double lon, double lat);

    public abstract void setScanSpan(int i);

    public abstract void setLocationParams(int priority, int scanSpan, int timeOutScanSpan);

    public abstract void startLocating(Context context, int timeOut);

    public abstract void addLocationListener(IMapApi.LocationListener locationListener);

    public abstract boolean isLocating();

    public abstract LatLng toLatLng(double lon, double lat);

    public abstract void setGpsTimeOut(int timeOut);

    public abstract void removeLocationListener(IMapApi.LocationListener locationListener);

    public abstract boolean isStarted();

    public abstract void stopLocating();

    public abstract void setSearchRadius(int radius);

    public abstract void resetScanSpan();

    public abstract void resetGpsPermission();

    /**
     * Marked nullable, so callers must check the returned point for null.
     */
    @Nullable
    public abstract LatLng getLastLatLng();

    public abstract void startLocate();

    public abstract void resetGpsTimeOut();

    public abstract void stopGpsService();

    public abstract void pauseLocating();

    public abstract void destroyLocating();
}
