/*
 * One recorded GPS point of a task trace.
 */
package com.taltanix.mpublic.net.bean;

import java.io.Serializable;

public class GpsPosition implements Serializable {
    public double latitude;
    public double longitude;
    public long time;
}
