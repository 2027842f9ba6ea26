/*
 * An ErrorView subtype told that a phone code was sent or that the phone number was changed.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 分页视图
 */
public interface PageView extends ErrorView {
    void onPhoneCodeSent();

    void onPhoneUpdated();
}
