/*
 * ErrorView extension that shows a registration tip or hides registration.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface RegisterView extends ErrorView {
    void showRegisterTip(String tip);
    void hideRegister();
}
