/*
 * Base of the items shown on a map layer (depots, shelters, rescue teams, events, warnings,
 * facilities, hidden dangers): each gives its position, its id within the layer and its layer
 * type, and carries its distance from the user's position, set by the layer list.
 */
package com.taltanix.map.feature.bean;

import com.baidu.mapapi.model.LatLng;

public abstract class MapLayerItem {

    /**
     * Distance in metres from the reference point of the latest layer refresh; 0 until set.
     */
    private transient double distance;

    public abstract LatLng getPosition();

    public abstract long getMapLayerId();

    public abstract MapLayerType getMapLayerType();

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
