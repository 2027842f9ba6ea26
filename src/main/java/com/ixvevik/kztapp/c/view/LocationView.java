/*
 * Single-method contract that refreshes the location with no arguments.
 */
package com.ixvevik.kztapp.c.view;

public interface LocationView {
    void refreshLocation();
}
