/*
 * The session of the signed-in user as other services log in with it: the chat (XMPP) server takes
 * the session token the HTTP sign-in returned as the user's password.
 */
package com.taltanix.base.net.base;

public class LoginSession {
    private static final LoginSession INSTANCE = new LoginSession();

    private LoginSession() {
    }

    public static LoginSession getInstance() {
        return INSTANCE;
    }

    /**
     * The current session token, or null when no one is signed in.
     */
    public String getPassword() {
        return HttpManager.getInstance().getToken();
    }
}
