/*
 * Passes a password and a session id to a LogOffApi and maps its DialogCallback replies onto an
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
     * Built with this presenter so LogOffApi can call showDialog and dismissDialog.
     */
    private final LogOffContract presenter = new LogOffApi(this);

    /**
     * A dialog message is shown through onError.
     */
    @Override
    public void showDialog(String message) {
        getView().onError(message);
    }

    public void submitPassword(String pw, String sessionId) {
        presenter.logOffUser(pw, sessionId);
    }

    /**
     * Dismissing the dialog triggers the view's showAction.
     */
    @Override
    public void dismissDialog() {
        getView().showAction();
    }
}
