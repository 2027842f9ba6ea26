/*
 * SIP account of a user: account, password and the SIP server address.
 */
package com.taltanix.mpublic.bean;

import java.io.Serializable;

public class SipInfo implements Serializable {
    private String account;
    private String password;
    private String ip;
    private int port;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
