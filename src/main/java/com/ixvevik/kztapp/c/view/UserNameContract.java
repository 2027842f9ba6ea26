/*
 * Single-method contract that changes the signed-in user's name.
 */
package com.ixvevik.kztapp.c.view;

public interface UserNameContract {
    void updateUserName(String userName);
}
