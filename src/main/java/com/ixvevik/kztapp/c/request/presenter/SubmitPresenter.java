/*
 * Sends a message string to a CollectCodeApplier and relays its error or success back to a
 * CollectCodeApplyView, dropping either when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.CollectCodeApplier;
import com.ixvevik.kztapp.mvp.view.CollectCodeApplyView;
import com.ixvevik.kztapp.c.view.CollectCodeView;

public class SubmitPresenter
        extends BasePresenter<CollectCodeApplyView>
        implements CollectCodeView {
    /**
     * Built with this presenter as its CollectCodeView, which is the route to showError and
     * success.
     */
    private CollectCodeApplier presenter = new CollectCodeApplier(this);

    @Override
    public void showError(String message) {
        if (getView() == null) {
            return;
        }
        getView().showError(message);
    }

    @Override
    public void success() {
        if (getView() == null) {
            return;
        }
        getView().success();
    }

    /**
     * Returns at once; any outcome is reported later through success or showError.
     */
    public void submit(String message) {
        presenter.applyCollectCode(message);
    }
}
