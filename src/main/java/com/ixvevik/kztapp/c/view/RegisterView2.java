/*
 * Shows a registration message or hides registration, without extending ErrorView.
 */
package com.ixvevik.kztapp.c.view;

public interface RegisterView2 {
    void showRegisterTip(String message);
    void hideRegister();
}
