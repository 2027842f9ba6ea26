/*
 * Shows a login failure message or acts on a successful login, extending ErrorView.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 手机号视图
 */
public interface PhoneView extends ErrorView {

    void showLoginError(String message);

    void onLoginSuccess();
}
