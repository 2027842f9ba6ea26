/*
 * Submits one, two or three strings, using the method that matches how many values the caller has.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 提交信息
 */
public interface SubmitCallback {

    void submitCode(String code);

    void submitPair(String first, String second);

    void submitTriple(String first, String second, String third);

}
