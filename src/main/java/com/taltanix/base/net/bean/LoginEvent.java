/*
 * EventBus event telling subscribers whether the session is now logged in.
 */
package com.taltanix.base.net.bean;

public class LoginEvent {
    private final boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
