/*
 * A contact person of a map layer item (depot, facility, hidden danger, rescue team, shelter):
 * name and phone number.
 */
package com.taltanix.map.feature.bean;

import java.io.Serializable;

public class CtpMapLayerContact implements Serializable {
    private String name;
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
