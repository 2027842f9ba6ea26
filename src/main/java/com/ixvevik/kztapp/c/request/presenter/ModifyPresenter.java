/*
 * Sends one or two text values to a PhoneUpdatePresenter and maps its StatusCallback replies onto
 * a PageView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.PhoneUpdatePresenter;
import com.ixvevik.kztapp.c.view.PageView;
import com.ixvevik.kztapp.c.view.StatusCallback;
import com.ixvevik.kztapp.c.view.TextResultCallback;

public class ModifyPresenter
        extends BasePresenter<PageView>
        implements StatusCallback {
    /**
     * Built with this presenter as the StatusCallback it reports to.
     */
    private final TextResultCallback presenter = new PhoneUpdatePresenter(this);

    /**
     * Status text and status tips both go to onError.
     */
    @Override
    public void showStatusText(String message) {
        getView().onError(message);
    }

    /**
     * Clearing the status shows the page's loading state.
     */
    @Override
    public void clearStatus() {
        getView().showPageLoading();
    }

    @Override
    public void showStatusTip(String message) {
        getView().onError(message);
    }

    /**
     * text and extra go to showMessagePair.
     */
    public void submitModify(String text, String extra) {
        presenter.showMessagePair(text, extra);
    }

    public void load(String text) {
        presenter.showMessageText(text);
    }

    /**
     * Hiding the status reloads the page.
     */
    @Override
    public void hideStatus() {
        getView().reloadPage();
    }
}
