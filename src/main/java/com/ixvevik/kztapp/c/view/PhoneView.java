/*
 * Shows a phone number string or clears it, extending ErrorView.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 手机号视图
 */
public interface PhoneView extends ErrorView {

    void showPhone(String phone);

    void clearPhone();
}
