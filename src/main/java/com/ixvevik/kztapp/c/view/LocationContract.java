/*
 * Single-method contract that starts loading a location.
 */
package com.ixvevik.kztapp.c.view;

public interface LocationContract {
    void loadLocation();
}
