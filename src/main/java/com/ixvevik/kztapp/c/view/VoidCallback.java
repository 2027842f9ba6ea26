/*
 * The same single no-argument complete call as EmptyCallback, declared as a separate type.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 无返回回调
 */
public interface VoidCallback {
    void complete();
}
