/*
 * ErrorView extension for a screen that submits one value for the signed-in user: the change was
 * accepted.
 */
package com.ixvevik.kztapp.mvp.view;

import com.evridex.component.base.ErrorView;

public interface VerifyView extends ErrorView {
    void showSuccess();
}
