/*
 * Outcome of adding a contact user: showSuccess once the server accepted it, showError with the
 * server's or the transport's message otherwise.
 */
package com.ixvevik.kztapp.c.view;

public interface NucleicAcidAddCallback {
    void showSuccess();

    void showError(String error);
}
