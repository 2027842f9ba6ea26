// Stand-in for the Baidu map SDK's LatLngBounds (com.baidu.mapapi.model, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.model;

public final class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    public LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }
}
