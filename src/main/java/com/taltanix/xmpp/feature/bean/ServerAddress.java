/*
 * Value object for a server's host, port and XMPP domain, compared case-insensitively and rendered
 * as a compact string that also feeds the hash.
 */
package com.taltanix.xmpp.feature.bean;

public class ServerAddress {
    private String host;
    private int port;
    private String domain;

    public ServerAddress(String host, int port, String domain) {
        this.host = host;
        this.port = port;
        this.domain = domain;
    }

    public String getHost() {
        return host;
    }

    public String getDomain() {
        return domain;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ServerAddress)) {
            return false;
        }
        ServerAddress other = (ServerAddress) obj;
        // Host and domain are matched ignoring case, and the port must match exactly.
        return (other.getHost() == null ? host == null : other.getHost().equalsIgnoreCase(host))
                && other.getDomain().equalsIgnoreCase(domain)
                && other.getPort() == port;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (char c : this.toString().toCharArray()) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(c));
        }
        return h;
    }

    @Override
    public String toString() {
        // domain|localhost:5222
        if (host == null || (domain.equalsIgnoreCase(host) && port == 5222)) {
            return domain;
        }
        // Otherwise the host is joined with a bar and a non-default port is appended: domain "d",
        // host "h", port 5223 gives "d|h:5223".
        String a = domain + "|" + host;
        if (port != 5222) {
            a = a + ":" + port;
        }
        return a;
    }
}
