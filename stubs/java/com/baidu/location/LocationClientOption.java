// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location, not served; native SDK): only the members this app calls.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    boolean needAddress;
    int scanSpan;
    String coorType = "gcj02";

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Interval between fixes in ms; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
