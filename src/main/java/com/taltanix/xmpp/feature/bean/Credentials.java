/*
 * XMPP account of the signed-in user: user name (the JID's localpart), password and the resource
 * this device logs in with.
 */
package com.taltanix.xmpp.feature.bean;

public class Credentials {
    private final String username;
    private final String password;
    private final String resource;

    public Credentials(String username, String password, String resource) {
        this.username = username;
        this.password = password;
        this.resource = resource;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getResource() {
        return resource;
    }
}
