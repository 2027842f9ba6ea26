/*
 * ErrorView extension with separate login warning and login error callbacks.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface LoginCallback extends ErrorView {
    void showLoginWarning(String warningCallback);
    void showLoginError(String error);
}
