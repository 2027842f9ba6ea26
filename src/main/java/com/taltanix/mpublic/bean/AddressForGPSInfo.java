/*
 * Places around a GPS position, as the location screens list them: each place (Pois) has an
 * address, a name, an id and a point whose x is the longitude and y the latitude, both as text.
 * Pois and Point are inner classes, created through an AddressForGPSInfo instance.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class AddressForGPSInfo implements Serializable {

    public class Pois implements Serializable {
        public String addr;
        public String name;
        public String uid;
        public Point point;

        public Pois(String addr, String name, String uid, Point point) {
            this.addr = addr;
            this.name = name;
            this.uid = uid;
            this.point = point;
        }
    }

    public class Point implements Serializable {
        public String x;
        public String y;

        public Point(String x, String y) {
            this.x = x;
            this.y = y;
        }
    }
}
