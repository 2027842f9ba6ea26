/*
 * Requests the collection code or the registration code from a CjmMpdjmApi. It relays either code
 * and either request's error to matching TextView2 methods. Each relay is skipped when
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
    public void showCollectionCode(String codeJson) {
        if (getView() == null) {
            return;
        }
        getView().showCollectionCode(codeJson);
    }

    /**
     * The three arguments go to getCjmJson in the same order, with no checks here.
     */
    public void loadCollectionCode(String communityCode, String collectDate, String keyFlag) {
        presenter.getCjmJson(communityCode, collectDate, keyFlag);
    }

    @Override
    public void showRegisterCode(String codeJson) {
        if (getView() == null) {
            return;
        }
        getView().showRegisterCode(codeJson);
    }

    /**
     * Calls getMpdjmJson on the backend; any reply can only arrive through the show methods.
     */
    public void loadRegisterCode() {
        presenter.getMpdjmJson();
    }

    @Override
    public void showCollectionCodeError(String message) {
        if (getView() == null) {
            return;
        }
        getView().showCollectionCodeError(message);
    }

    @Override
    public void showRegisterCodeError(String message) {
        if (getView() == null) {
            return;
        }
        getView().showRegisterCodeError(message);
    }

    @Override
    public void showText(String text) {
        if (getView() == null) {
            return;
        }
        getView().showRegisterCodeError(text);
    }
}
