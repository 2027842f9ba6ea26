/*
 * Key and value of a cache entry that a page puts, reads or removes.
 */
package com.evridex.jsbridgesdk.bean;

public class CacheBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
