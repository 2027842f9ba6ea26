/*
 * Signals success with no data, or reports a collect error string.
 */
package com.ixvevik.kztapp.c.view;

public interface CollectCodeView {
    void showCollectError(String error);
    void success();
}
