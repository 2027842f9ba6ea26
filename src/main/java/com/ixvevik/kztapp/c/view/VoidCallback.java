/*
 * A single no-argument call that logs the current user out on the server.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 无返回回调
 */
public interface VoidCallback {
    void logout();
}
