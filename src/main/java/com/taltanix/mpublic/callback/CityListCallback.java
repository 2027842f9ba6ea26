/*
 * Callback pair that reports either a loaded list of offline-map cities or the failure that
 * stopped the load.
 */
package com.taltanix.mpublic.callback;

import com.taltanix.mpublic.net.bean.OfflineMapCity;

import java.util.List;

public interface CityListCallback {
    void onSuccess(List<OfflineMapCity> cities);
    void onError(Exception exception);
}
