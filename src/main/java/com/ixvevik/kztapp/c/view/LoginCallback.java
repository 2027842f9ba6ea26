/*
 * ErrorView extension for an SMS code request: the code was sent, or sending it failed.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface LoginCallback extends ErrorView {
    void onCodeSent(String msg);
    void onCodeFailed(String error);
}
