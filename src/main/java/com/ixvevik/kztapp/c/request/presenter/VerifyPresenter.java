/*
 * Sends a new user name to a UserNamePresenter and shows success or an error on a VerifyView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.UserNamePresenter;
import com.ixvevik.kztapp.c.view.UserNameContract;
import com.ixvevik.kztapp.c.view.UserNameView;
import com.ixvevik.kztapp.mvp.view.VerifyView;

public class VerifyPresenter
        extends BasePresenter<VerifyView>
        implements UserNameView {
    /**
     * Given this presenter as its UserNameView.
     */
    private final UserNameContract presenter = new UserNamePresenter(this);

    @Override
    public void onSuccess() {
        getView().showSuccess();
    }

    @Override
    public void showError(String msg) {
        getView().onError(msg);
    }

    /**
     * userName is passed unchanged to updateUserName; the outcome comes back through showSuccess
     * or showError.
     */
    public void updateUserName(String userName) {
        presenter.updateUserName(userName);
    }
}
