// Stand-in for the Baidu search SDK's SuggestionSearch (com.baidu.mapapi.search.sug, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.search.sug;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions through the platform's Geocoder (the keyword looked up within the city), off
 * the calling thread; the result reaches the listener on the main thread. The places' positions are
 * converted into the coordinate type the app set (SDKInitializer: BD09 by default, or GCJ02), as the
 * SDK's (and GeoCoder's) are.
 */
public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: results still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null || option.city == null) {
            throw new IllegalArgumentException("BDMapSDKException: option or keyword or city can not be null");
        }
        new Thread(() -> {
            SuggestionResult result = lookUp(option);
            handler.post(() -> {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            });
        }, "SuggestionSearch").start();
        return true;
    }

    private static SuggestionResult lookUp(SuggestionSearchOption option) {
        SuggestionResult result = new SuggestionResult();
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            result.error = SearchResult.ERRORNO.PERMISSION_UNFINISHED;
            return result;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocationName(option.city + " " + option.keyword, 10);
            if (found == null || found.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            result.suggestions = new ArrayList<>();
            for (Address address : found) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = address.getFeatureName() != null ? address.getFeatureName() : option.keyword;
                info.city = address.getLocality();
                info.district = address.getSubLocality();
                info.address = address.getAddressLine(0);
                info.uid = address.getLatitude() + "," + address.getLongitude();
                LatLng wgs = address.hasLatitude() ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
                info.pt = wgs == null ? null : SDKInitializer.getCoordType() == CoordType.GCJ02 ? CoordinateConverter.gcj02(wgs)
                        : new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(wgs).convert();
                result.suggestions.add(info);
            }
        } catch (Exception e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        }
        return result;
    }
}
