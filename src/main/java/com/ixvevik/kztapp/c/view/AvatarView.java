/*
 * Result of an avatar upload: saved, or an error message.
 */
package com.ixvevik.kztapp.c.view;

public interface AvatarView {
    void onSuccess();

    void showError(String message);
}
