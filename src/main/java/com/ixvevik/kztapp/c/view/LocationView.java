/*
 * Single-method contract telling that the location was uploaded.
 */
package com.ixvevik.kztapp.c.view;

public interface LocationView {
    void onLocationUploaded();
}
