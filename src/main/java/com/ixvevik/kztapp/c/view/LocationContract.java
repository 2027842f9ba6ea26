/*
 * Single-method contract that starts locating the device and uploading its position.
 */
package com.ixvevik.kztapp.c.view;

public interface LocationContract {
    void uploadLocation();
}
