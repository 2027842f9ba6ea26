/*
 * Reports the newest position and heading of a moving plot on a route plan: the plot id, end
 * longitude and latitude, bearing and route plan id travel together in one mutable object.
 */
package com.taltanix.mpublic.bean.event;

public class MobilePlotUpdateEvent {
    /**
     * 标点id
     */
    private long mobilePlotId;
    /**
     * 最新经度
     */
    private double endLon;
    /**
     * 最新纬度
     */
    private double endLat;

    /**
     * 最新的方向角
     */
    private double bearing;
    /**
     * 路线规划id
     */
    private long routePlanId;


    /**
     * The argument order differs from the field order: longitude comes before latitude, and
     * routePlanId comes before bearing. Swapping endLon and endLat still compiles, since both are
     * double, so check call sites when editing.
     */
    public MobilePlotUpdateEvent(long mobilePlotId, double endLon, double endLat, long routePlanId, double bearing) {
        this.mobilePlotId = mobilePlotId;
        this.endLon = endLon;
        this.endLat = endLat;
        this.routePlanId = routePlanId;
        this.bearing = bearing;
    }

    public double getBearing() {
        return bearing;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public long getMobilePlotId() {
        return mobilePlotId;
    }

    public long getRoutePlanId() {
        return routePlanId;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public void setMobilePlotId(long mobilePlotId) {
        this.mobilePlotId = mobilePlotId;
    }

    public void setRoutePlanId(long routePlanId) {
        this.routePlanId = routePlanId;
    }
}
