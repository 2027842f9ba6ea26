/*
 * Requests a dialog from an edit toggle, a title, details and an edit type that may be null.
 */
package com.ixvevik.kztapp.c.view;

public interface DialogCallback {
    void showDialog(boolean isShowEdit, String dialogTitle, String dialogDetails, Integer editType);
}
