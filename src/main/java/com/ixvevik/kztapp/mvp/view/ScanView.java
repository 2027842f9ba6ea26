/*
 * ErrorView extension for a screen that checks an ID card and a phone code: the ID card was
 * accepted, a code was sent (with the server's message), or the code was verified.
 */
package com.ixvevik.kztapp.mvp.view;

import com.evridex.component.base.ErrorView;

public interface ScanView extends ErrorView {
    void onIdCardVerified();

    void onPhoneCodeSent(String data);

    void onPhoneCodeVerified();
}
