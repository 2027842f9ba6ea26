/*
 * Forwards three strings, or a confirm request, to a CjmMpdjmApi. It relays four kinds of reported
 * text (label, hint, warning and info) to matching TextView2 methods. Each relay is skipped when
 * getView() is null.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.CjmMpdjmApi;
import com.ixvevik.kztapp.c.view.ResultCallback;
import com.ixvevik.kztapp.c.view.TextCallback;
import com.ixvevik.kztapp.c.view.TextView2;

public class LoginPresenter
        extends BasePresenter<TextView2>
        implements TextCallback {
    /**
     * Typed as ResultCallback, but built with this presenter as the TextCallback that the backend
     * reports to.
     */
    private ResultCallback presenter = new CjmMpdjmApi(this);

    @Override
    public void showLabel(String tag) {
        if (getView() == null) {
            return;
        }
        getView().showLabelText(tag);
    }

    /**
     * The three arguments go to saveRecord in the same order, with no checks here.
     */
    public void login(String first, String second, String third) {
        presenter.getCjmJson(first, second, third);
    }

    @Override
    public void showHint(String text) {
        if (getView() == null) {
            return;
        }
        getView().showHintText(text);
    }

    /**
     * Calls confirm on the backend; any reply can only arrive through the show methods.
     */
    public void logout() {
        presenter.getMpdjmJson();
    }

    @Override
    public void showWarning(String desc) {
        if (getView() == null) {
            return;
        }
        getView().showWarningText(desc);
    }

    @Override
    public void showInfo(String message) {
        if (getView() == null) {
            return;
        }
        getView().showInfoText(message);
    }

    @Override
    public void showText(String text) {
        if (getView() == null) {
            return;
        }
        getView().showInfoText(text);
    }
}
