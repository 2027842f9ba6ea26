/*
 * Two no-argument calls, one for confirming and one for cancelling.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 双项回调
 */
public interface PairCallback {
    void onConfirm();

    void onCancel();
}
