/*
 * A single no-argument load of the office business apps that passes no data back.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 动作回调
 */
public interface ActionCallback {
    void loadBusinessApps();
}
