/*
 * Two no-argument loads, one of the credit score and one of the user info.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 双项回调
 */
public interface PairCallback {
    void loadCreditScore();

    void loadUserInfo();
}
