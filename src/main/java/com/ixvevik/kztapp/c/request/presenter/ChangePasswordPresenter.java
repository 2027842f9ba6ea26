/*
 * Passes a password and a log-off reason to a LogOffApi and maps its DialogCallback replies onto an
 * ActionView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.LogOffApi;
import com.ixvevik.kztapp.c.view.ActionView;
import com.ixvevik.kztapp.c.view.DialogCallback;
import com.ixvevik.kztapp.c.view.LogOffContract;

public class ChangePasswordPresenter
        extends BasePresenter<ActionView>
        implements DialogCallback {
    /**
     * Built with this presenter so LogOffApi can call showLogOffError and onUserLoggedOff.
     */
    private final LogOffContract presenter = new LogOffApi(this);

    /**
     * A log-off failure message is shown through onError.
     */
    @Override
    public void showLogOffError(String message) {
        getView().onError(message);
    }

    public void logOffUser(String password, String reason) {
        presenter.logOffUser(password, reason);
    }

    /**
     * A finished log-off triggers the view's onUserLoggedOff.
     */
    @Override
    public void onUserLoggedOff() {
        getView().onUserLoggedOff();
    }
}
