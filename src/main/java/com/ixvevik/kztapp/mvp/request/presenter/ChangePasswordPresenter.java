/*
 * Checks the two new-password entries of the change-password screen and sends the new password
 * (Base64, as the login sends it) through PasswordRequest. The SMS code was checked before this
 * step, so no code goes with it. Success ends in the LoadingView's onPasswordChanged, every
 * failure in its onError.
 */
package com.ixvevik.kztapp.mvp.request.presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.evridex.component.base.BasePresenter;
import com.evridex.component.util.ValidateUtils;
import com.ixvevik.kztapp.api.PasswordRequest;
import com.ixvevik.kztapp.c.view.LoadingView;
import com.ixvevik.kztapp.mvp.view.PasswordProvider;
import com.ixvevik.kztapp.mvp.view.PasswordView;

public class ChangePasswordPresenter
        extends BasePresenter<LoadingView>
        implements PasswordView {
    /**
     * Built with this presenter as the PasswordView it reports to.
     */
    private final PasswordProvider presenter = new PasswordRequest(this);

    public void changePassword(boolean isReset, String phone, String password, String confirmPassword) {
        if (TextUtils.isEmpty(password)) {
            getView().onError("请输入新密码");
        } else if (!ValidateUtils.isPassword(password)) {
            getView().onError("8~20字符，包含大写、小写、数字、符号中任意三种");
        } else if (!password.equals(confirmPassword)) {
            getView().onError("两次输入的密码不一致");
        } else {
            presenter.changePassword(isReset, phone, Base64.encodeToString(password.getBytes(), Base64.NO_WRAP), null);
        }
    }

    @Override
    public void onPasswordChanged() {
        getView().onPasswordChanged();
    }

    @Override
    public void showPasswordError(String msg) {
        getView().onError(msg);
    }
}
