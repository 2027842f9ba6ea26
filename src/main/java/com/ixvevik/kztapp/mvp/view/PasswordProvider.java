/*
 * Sets a new password for a phone: through the reset path (forgotten password) or the update path
 * of a signed-in user.
 */
package com.ixvevik.kztapp.mvp.view;

public interface PasswordProvider {
    void changePassword(boolean isResetPwd, String mobile, String newPwd, Integer validateCode);
}
