/*
 * Asks the layer list to reload one layer inside a rectangle (WGS84 corners) and to measure
 * distances from a reference point (the user's position).
 */
package com.taltanix.map.feature.event;

import com.taltanix.map.feature.bean.MapLayerType;

public class LayerRefreshEvent {
    public final double maxLongitude;
    public final double minLongitude;
    public final double maxLatitude;
    public final double minLatitude;
    public final double latitude;
    public final double longitude;
    public final MapLayerType layerType;

    public LayerRefreshEvent(double maxLongitude, double minLongitude, double maxLatitude, double minLatitude,
                             double latitude, double longitude, MapLayerType layerType) {
        this.maxLongitude = maxLongitude;
        this.minLongitude = minLongitude;
        this.maxLatitude = maxLatitude;
        this.minLatitude = minLatitude;
        this.latitude = latitude;
        this.longitude = longitude;
        this.layerType = layerType;
    }
}
