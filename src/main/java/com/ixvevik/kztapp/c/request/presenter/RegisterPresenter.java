/*
 * Sends a registration (user type and JSON body) to the api RegisterPresenter and passes its
 * success or error message on to a RegisterView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.c.view.RegisterView;
import com.ixvevik.kztapp.c.view.RegisterView2;

public class RegisterPresenter
        extends BasePresenter<RegisterView>
        implements RegisterView2 {
    /**
     * Built with this presenter as the RegisterView2 it reports to.
     */
    private final com.ixvevik.kztapp.api.RegisterPresenter presenter = new com.ixvevik.kztapp.api.RegisterPresenter(this);

    /**
     * type is the user type (personal or enterprise); content must already be JSON.
     */
    public void register(Integer type, String content) {
        presenter.register(type, content);
    }

    @Override
    public void onRegisterSuccess() {
        RegisterView view = getView();
        if (view != null) {
            view.onRegisterSuccess();
        }
    }

    @Override
    public void showRegisterError(String message) {
        RegisterView view = getView();
        if (view != null) {
            view.showRegisterError(message);
        }
    }
}
