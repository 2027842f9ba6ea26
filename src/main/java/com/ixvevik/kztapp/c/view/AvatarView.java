/*
 * Clears the avatar or shows one given as a string.
 */
package com.ixvevik.kztapp.c.view;

public interface AvatarView {
    void clearAvatar();

    void showAvatar(String avatar);
}
