/*
 * Shows a pack binding error, or closes the screen once the pack is bound, alongside the calls
 * inherited from ErrorView.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 吐司
 */
public interface ToastView extends ErrorView {
    void showBindPackError(String message);

    void onPackBound();
}
