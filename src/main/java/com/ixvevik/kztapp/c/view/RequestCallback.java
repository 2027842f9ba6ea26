/*
 * Hides loading, shows an empty view, reports an error string, or reloads data.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 请求回调
 */
public interface RequestCallback {
    void hideLoading();

    void showEmptyView();

    void onError(String error);

    void reloadData();
}
