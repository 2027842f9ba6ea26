/*
 * ErrorView extension for the register screen: registration succeeded, or a message to show.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface RegisterView extends ErrorView {
    void onRegisterSuccess();
    void showToast(String msg);
}
