/*
 * A single no-argument complete call that passes no data back.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 完成回调
 */
public interface EmptyCallback {
    void complete();
}
