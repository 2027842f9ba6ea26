/*
 * Single-method contract that receives one text string.
 */
package com.ixvevik.kztapp.c.view;

public interface TextCallback {
    void showText(String text);
}
