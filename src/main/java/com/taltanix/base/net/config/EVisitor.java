/*
 * Client kind sent to the server in the X-Visitor header; valueOf() gives the header text.
 */
package com.taltanix.base.net.config;

public enum EVisitor {
    nuchat,
    gmeet;

    public String valueOf() {
        return name();
    }
}
