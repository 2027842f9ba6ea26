/*
 * A latitude/longitude pair in degrees.
 */
package com.taltanix.base.utils;

public class Gps {
    private final double lat;
    private final double lon;

    public Gps(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lon;
    }

    @Override
    public String toString() {
        return lat + "," + lon;
    }
}
