/*
 * Single-method contract that triggers a refresh with no arguments.
 */
package com.ixvevik.kztapp.c.view;

public interface RefreshCallback {
    void refresh();
}
