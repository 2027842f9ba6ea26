/*
 * ErrorView extension with one no-argument password reset action.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface ResetView extends ErrorView {
    void resetPassword();
}
