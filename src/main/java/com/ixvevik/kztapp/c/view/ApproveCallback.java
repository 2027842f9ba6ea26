/*
 * Shows an approval tip string and submits an approval.
 */
package com.ixvevik.kztapp.c.view;

public interface ApproveCallback {
    void showApproveTip(String tip);

    void submitApprove();
}
