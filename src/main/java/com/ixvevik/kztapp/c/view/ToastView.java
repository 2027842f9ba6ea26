/*
 * Shows or hides a toast text, alongside the calls inherited from ErrorView.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 吐司
 */
public interface ToastView extends ErrorView {
    void showToast(String text);

    void hideToast();
}
