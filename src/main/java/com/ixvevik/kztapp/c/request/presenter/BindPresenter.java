/*
 * Sends login data to the api LoginPresenter and passes its login error or success on to a PhoneView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.LoginPresenter;
import com.ixvevik.kztapp.c.view.PhoneCallback;
import com.ixvevik.kztapp.c.view.PhoneView;
import com.ixvevik.kztapp.c.view.ProgressCallback;

public class BindPresenter
        extends BasePresenter<PhoneView>
        implements PhoneCallback {
    /**
     * Typed as ProgressCallback, and built with this presenter as the PhoneCallback it reports to.
     */
    private final ProgressCallback presenter = new LoginPresenter(this);

    @Override
    public void showLoginError(String message) {
        if (getView() == null) {
            return;
        }
        getView().showLoginError(message);
    }

    /**
     * username, password and loginType go to login in the same order.
     */
    public void login(String username, String password, int loginType) {
        presenter.login(username, password, loginType);
    }

    @Override
    public void onLoginSuccess() {
        if (getView() == null) {
            return;
        }
        getView().onLoginSuccess();
    }
}
