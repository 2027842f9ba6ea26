/*
 * ErrorView extension for the register screen: registration succeeded, or its error message.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface RegisterView extends ErrorView {
    void onRegisterSuccess();
    void showRegisterError(String message);
}
