/*
 * Answer carrying the device id.
 */
package com.evridex.jsbridgesdk.bean.result;

public class UUIDRes extends BaseRes {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
