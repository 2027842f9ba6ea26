/*
 * Hides loading and reports an error string, without extending ErrorView.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 加载错误回调
 */
public interface LoadErrorCallback {
    void hideLoading();

    void onError(String error);
}
