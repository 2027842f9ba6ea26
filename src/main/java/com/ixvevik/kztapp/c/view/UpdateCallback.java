/*
 * Shows update text from a versionCode string, or hides the update.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 更新回调
 */
public interface UpdateCallback {

    void showUpdateText(String versionCode);

    void hideUpdate();
}
