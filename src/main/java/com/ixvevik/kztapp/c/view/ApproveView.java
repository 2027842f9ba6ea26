/*
 * ErrorView extension with the same two approval methods as ApproveCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface ApproveView extends ErrorView {
    void showApproveTip(String tip);
    void submitApprove();
}
