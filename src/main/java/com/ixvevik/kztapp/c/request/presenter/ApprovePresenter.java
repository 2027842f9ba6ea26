/*
 * Sends the real-name verification of the approve screen (face photo, ID number, name) through
 * RealNameAuthRequest and shows success or failure on an ApproveView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.RealNameAuthRequest;
import com.ixvevik.kztapp.c.view.ApproveCallback;
import com.ixvevik.kztapp.c.view.ApproveView;
import com.ixvevik.kztapp.mvp.view.RealNameAuthProvider;

public class ApprovePresenter
        extends BasePresenter<ApproveView>
        implements ApproveCallback {
    /**
     * Credential type of the resident identity card, as the register screen sends it (idCardType).
     */
    private static final String ID_CARD_TYPE = "41";

    /**
     * Built with this presenter as the ApproveCallback it reports to.
     */
    private final RealNameAuthProvider presenter = new RealNameAuthRequest(this);

    public void submit(String imagePath, String idNumber, String name) {
        presenter.uploadRealNameAuth(imagePath, idNumber, ID_CARD_TYPE, name);
    }

    @Override
    public void onAuthSuccess() {
        ApproveView view = getView();
        if (view != null) {
            view.showApproveSuccess();
        }
    }

    @Override
    public void showAuthError(String error) {
        ApproveView view = getView();
        if (view != null) {
            view.showApproveFailure(error);
        }
    }
}
