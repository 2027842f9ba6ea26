/*
 * Reports a finished server logout, or an error string, without extending ErrorView.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 加载错误回调
 */
public interface LoadErrorCallback {
    void onLoggedOut();

    void onError(String error);
}
