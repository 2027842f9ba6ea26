/*
 * Shows a user name tip or clears the user name.
 */
package com.ixvevik.kztapp.c.view;

public interface UserNameView {
        void showUserNameTip(String tip);
        void clearUserName();
}
