// Stand-in for the Baidu map SDK's CoordinateConverter (com.baidu.mapapi.utils, not served; native SDK): only the members this app calls.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts a coordinate into the map's system (BD09): GPS (WGS84) through GCJ02, COMMON (GCJ02) directly, by the
 * published formulas (GCJ02 offsets only inside China, on the Krasovsky ellipsoid; BD09 a rotation and shift of GCJ02).
 */
public class CoordinateConverter {
    public enum CoordType {
        GPS, COMMON
    }

    private static final double A = 6378245.0, EE = 0.00669342162296594323, X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType type = CoordType.GPS;
    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        this.type = type;
        return this;
    }

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public LatLng convert() {
        if (source == null) return null;
        LatLng gcj02 = type == CoordType.GPS ? gcj02(source) : source;
        double lat = gcj02.latitude, lng = gcj02.longitude;
        // GCJ02 -> BD09
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /** WGS84 -> GCJ02 alone (the location stand-in's fixes when asked for gcj02). */
    public static LatLng gcj02(LatLng wgs84) {
        double lat = wgs84.latitude, lng = wgs84.longitude;
        if (lng >= 72.004 && lng <= 137.8347 && lat >= 0.8293 && lat <= 55.8271) {
            double x = lng - 105.0, y = lat - 35.0, rad = Math.toRadians(lat);
            double magic = 1 - EE * Math.sin(rad) * Math.sin(rad), sqrtMagic = Math.sqrt(magic);
            lat += offsetLat(x, y) * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
            lng += offsetLng(x, y) * 180.0 / (A / sqrtMagic * Math.cos(rad) * Math.PI);
        }
        return new LatLng(lat, lng);
    }

    private static double offsetLat(double x, double y) {
        return -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
    }

    private static double offsetLng(double x, double y) {
        return 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
    }
}
