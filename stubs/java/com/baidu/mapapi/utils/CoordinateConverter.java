// Stand-in for the Baidu map SDK's CoordinateConverter (com.baidu.mapapi.utils, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts a coordinate into the map's system. The offsets of the Chinese systems are the
 * native engine's; this stand-in passes the coordinate through unchanged.
 */
public class CoordinateConverter {
    public enum CoordType {
        GPS, COMMON
    }

    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public LatLng convert() {
        return source == null ? null : new LatLng(source.latitude, source.longitude);
    }
}
