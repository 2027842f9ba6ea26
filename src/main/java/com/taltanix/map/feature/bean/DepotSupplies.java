/*
 * One kind of supplies stored in an emergency depot: name, count, unit and specification.
 */
package com.taltanix.map.feature.bean;

import java.io.Serializable;

public class DepotSupplies implements Serializable {
    private String resName;
    private int resCount;
    private String unit;
    private String resSpec;

    public String getResName() {
        return resName;
    }

    public int getResCount() {
        return resCount;
    }

    public String getUnit() {
        return unit;
    }

    public String getResSpec() {
        return resSpec;
    }
}
