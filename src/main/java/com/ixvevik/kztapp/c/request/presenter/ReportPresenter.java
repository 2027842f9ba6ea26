/*
 * Triggers a LogoutApi call and, on its callbacks, either tells the ReloadView of the logout or
 * shows an error.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.LogoutApi;
import com.ixvevik.kztapp.c.view.LoadErrorCallback;
import com.ixvevik.kztapp.c.view.ReloadView;
import com.ixvevik.kztapp.c.view.VoidCallback;

public class ReportPresenter
        extends BasePresenter<ReloadView>
        implements LoadErrorCallback {
    /**
     * Receives this presenter as the LoadErrorCallback it reports to.
     */
    private final VoidCallback presenter = new LogoutApi(this);

    /**
     * The server logged the user out; the view is told so.
     */
    @Override
    public void onLoggedOut() {
        getView().onLoggedOut();
    }

    @Override
    public void onError(String reason) {
        getView().onError(reason);
    }

    public void logout() {
        presenter.logout();
    }
}
