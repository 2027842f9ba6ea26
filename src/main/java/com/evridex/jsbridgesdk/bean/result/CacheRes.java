/*
 * Answer to a cache read: the key and its stored value (empty when none).
 */
package com.evridex.jsbridgesdk.bean.result;

public class CacheRes extends BaseRes {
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
