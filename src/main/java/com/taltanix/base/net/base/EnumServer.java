/*
 * The servers a request can go to: AS, the application server set in the server settings, and CTP,
 * the map/plot server whose address comes from the network configuration. valueOf() gives the key
 * under which HttpManager keeps each address.
 */
package com.taltanix.base.net.base;

public enum EnumServer {
    AS("as"),
    CTP("ctp");

    private final String key;

    EnumServer(String key) {
        this.key = key;
    }

    public String valueOf() {
        return key;
    }
}
