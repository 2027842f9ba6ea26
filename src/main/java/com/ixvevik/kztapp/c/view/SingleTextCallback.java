/*
 * One call that hands over a single text string.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 单个文本回调
 */
public interface SingleTextCallback {

    void showSingleText(String text);
}
