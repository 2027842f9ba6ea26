/*
 * Logs in with a user name, a password or SMS code, and a login type (1 password, 2 SMS code).
 */
package com.ixvevik.kztapp.c.view;

/**
 * 进度回调
 */
public interface ProgressCallback {

    void login(String username, String password, int loginType);
}
