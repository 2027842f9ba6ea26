/*
 * Closes the signed-in user's account, given the login password and the chosen reason.
 */
package com.ixvevik.kztapp.c.view;

public interface LogOffContract {
    void logOffUser(String password, String desc);
}
