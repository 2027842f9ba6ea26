/*
 * Geometry on map coordinates: great-circle distance and the slope of a segment.
 */
package com.taltanix.map.feature.util;

import com.baidu.mapapi.model.LatLng;

public final class GeoMath {
    private static final double EARTH_RADIUS_METERS = 6371000.0;

    private GeoMath() {
    }

    /**
     * Haversine distance in metres between two positions given in degrees.
     */
    public static double haversineDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Slope of the segment from start to end (latitude change over longitude change); infinite
     * for a north-south segment.
     */
    public static double slope(LatLng start, LatLng end) {
        if (end.longitude == start.longitude) {
            return Double.MAX_VALUE;
        }
        return (end.latitude - start.latitude) / (end.longitude - start.longitude);
    }
}
