/*
 * Result of binding a tube code: the error text, or the tube was bound.
 */
package com.ixvevik.kztapp.c.view;

/**
 * 更新回调
 */
public interface UpdateCallback {

    void showBindTubeError(String message);

    void onTubeBound();
}
