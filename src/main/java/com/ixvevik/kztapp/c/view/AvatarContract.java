/*
 * Single-method contract that uploads an avatar given as a path string.
 */
package com.ixvevik.kztapp.c.view;

public interface AvatarContract {
    void uploadAvatar(String path);
}
