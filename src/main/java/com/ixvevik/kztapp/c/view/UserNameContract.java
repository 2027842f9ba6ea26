/*
 * Single-method contract that reports a user name error string.
 */
package com.ixvevik.kztapp.c.view;

public interface UserNameContract {
    void showUserNameError(String error);
}
