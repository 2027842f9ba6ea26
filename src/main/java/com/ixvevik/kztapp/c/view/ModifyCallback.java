/*
 * Submits a modify request with password followed by oldPassword, in that order.
 */
package com.ixvevik.kztapp.c.view;

public interface ModifyCallback {
    void submitModify(String password, String oldPassword);
}
