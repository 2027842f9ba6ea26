// Stand-in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding through the platform's Geocoder, off the calling thread; the result reaches
 * the listener on the main thread, as the SDK delivers it. Positions are in the coordinate type the app
 * set (SDKInitializer: BD09 by default, or GCJ02), as the SDK's: the asked one is taken back to WGS84
 * for the platform, the places' are converted into that type.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("BDMapSDKException: option or location can not be null");
        }
        final LatLng at = option.location;
        new Thread(() -> {
            ReverseGeoCodeResult result = lookUp(at);
            handler.post(() -> {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            });
        }, "GeoCoder").start();
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(LatLng at) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            result.error = SearchResult.ERRORNO.PERMISSION_UNFINISHED;
            return result;
        }
        try {
            LatLng wgs = at; // the WGS84 point the converter takes to the asked one
            for (int i = 0; i < 5; i++) {
                LatLng got = mapped(wgs);
                wgs = new LatLng(wgs.latitude + at.latitude - got.latitude, wgs.longitude + at.longitude - got.longitude);
            }
            List<Address> found = new Geocoder(context).getFromLocation(wgs.latitude, wgs.longitude, 10);
            if (found == null || found.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            result.address = found.get(0).getAddressLine(0);
            result.poiList = new ArrayList<>();
            for (Address address : found) {
                PoiInfo poi = new PoiInfo();
                poi.name = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                poi.address = address.getAddressLine(0);
                poi.city = address.getLocality();
                poi.uid = address.getLatitude() + "," + address.getLongitude();
                poi.location = address.hasLatitude() ? mapped(new LatLng(address.getLatitude(), address.getLongitude())) : at;
                result.poiList.add(poi);
            }
        } catch (Exception e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        }
        return result;
    }

    /** A WGS84 position in the coordinate type the app set. */
    private static LatLng mapped(LatLng wgs84) {
        return SDKInitializer.getCoordType() == CoordType.GCJ02 ? CoordinateConverter.gcj02(wgs84)
                : new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(wgs84).convert();
    }
}
