/*
 * Submits a suggestion (title, content, picture info, app name), or loads the app names to pick.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 四字段回调
 */
public interface QuadCallback {
    void loadAppNames();

    void submitSuggestion(String title, String content, String picInfo, String appName);
}
