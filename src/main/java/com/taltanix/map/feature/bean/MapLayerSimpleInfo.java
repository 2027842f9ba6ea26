/*
 * Name and location text of a map layer item, as a list row shows them.
 */
package com.taltanix.map.feature.bean;

import java.io.Serializable;

public class MapLayerSimpleInfo implements Serializable {
    private String name;
    private String location;

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }
}
