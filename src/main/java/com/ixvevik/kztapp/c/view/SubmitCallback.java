/*
 * Handles a submit click and reports a submit error string.
 */
package com.ixvevik.kztapp.c.view;

public interface SubmitCallback {
    void submitClick();

    void showSubmitError(String error);
}
