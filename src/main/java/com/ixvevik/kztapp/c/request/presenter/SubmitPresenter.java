/*
 * Sends a JSON body to a CollectCodeApplier and relays its error or success back to a
 * CollectionCodeApplyView, dropping either when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.CollectCodeApplier;
import com.ixvevik.kztapp.c.view.CollectionCodeApplyView;
import com.ixvevik.kztapp.c.view.CollectCodeView;

public class SubmitPresenter
        extends BasePresenter<CollectionCodeApplyView>
        implements CollectCodeView {
    /**
     * Built with this presenter as its CollectCodeView, which is the route to showCollectError and
     * success.
     */
    private CollectCodeApplier presenter = new CollectCodeApplier(this);

    @Override
    public void showCollectError(String message) {
        if (getView() == null) {
            return;
        }
        getView().showApplyError(message);
    }

    @Override
    public void success() {
        if (getView() == null) {
            return;
        }
        getView().success();
    }

    /**
     * Returns at once; any outcome is reported later through success or showApplyError.
     */
    public void submit(String content) {
        presenter.applyCollectCode(content);
    }
}
