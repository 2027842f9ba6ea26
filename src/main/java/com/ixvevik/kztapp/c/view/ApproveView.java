/*
 * ErrorView extension for the verification screen: verified, or verification failed.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface ApproveView extends ErrorView {
    void showApproveSuccess();
    void showApproveFailure(String msg);
}
