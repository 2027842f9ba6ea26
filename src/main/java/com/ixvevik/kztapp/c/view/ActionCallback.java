/*
 * A single no-argument triggerAction call that passes no data back.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 动作回调
 */
public interface ActionCallback {
    void triggerAction();
}
