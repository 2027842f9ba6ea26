/*
 * Reasons a location request fails, each with a code and a description.
 */
package com.taltanix.mpublic.bean.map;

public enum MapLocationErrorCode {
    SWITCHING_COORDINATE(1, "coordinate type is being switched"),
    TIME_OUT(2, "location timed out");

    private final int errorCode;
    private final String errorStr;

    MapLocationErrorCode(int errorCode, String errorStr) {
        this.errorCode = errorCode;
        this.errorStr = errorStr;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorStr() {
        return errorStr;
    }
}
