// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location, not served; native SDK): only the members this app calls.
package com.baidu.location;

/**
 * A located position.
 */
public class BDLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
