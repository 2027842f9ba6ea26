/*
 * Three single-string calls, one each for a text, a detail and a summary.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 字符串回调
 */
public interface StringCallback {

    void showText(String text);

    void showDetail(String detail);

    void showSummary(String summary);
}
