// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A change of the map status: a new centre, a new zoom, or a whole new status.
 */
public final class MapStatusUpdate {
    final MapStatus status;
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(MapStatus status, LatLng target, Float zoom) {
        this.status = status;
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        MapStatus.Builder builder = new MapStatus.Builder(current);
        if (target != null) {
            builder.target(target);
        }
        if (zoom != null) {
            builder.zoom(zoom);
        }
        return builder.build();
    }
}
