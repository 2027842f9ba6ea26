/*
 * Result of a user name change: done, or an error message.
 */
package com.ixvevik.kztapp.c.view;

public interface UserNameView {
        void onSuccess();
        void showError(String error);
}
