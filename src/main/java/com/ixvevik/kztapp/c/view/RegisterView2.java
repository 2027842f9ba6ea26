/*
 * Result of a registration request: success, or the error message; does not extend ErrorView.
 */
package com.ixvevik.kztapp.c.view;

public interface RegisterView2 {
    void onRegisterSuccess();
    void showRegisterError(String message);
}
