/*
 * Presenter for nucleic acid test lookups: queryNucleicAcidTest hands an id to a CollectRequest
 * built with this presenter as its NucleicAcidTestCallback. The loader answers through
 * showNucleicAcidTest or showError, and both forward to the attached NucleicAcidTestView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.CollectRequest;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;
import com.ixvevik.kztapp.c.view.NucleicAcidTestCallback;
import com.ixvevik.kztapp.c.view.NucleicAcidTestView;

/**
 * 核酸检测
 */
public class NucleicAcidTestPresenter extends BasePresenter<NucleicAcidTestView>
        implements NucleicAcidTestCallback {
    private CollectRequest model = new CollectRequest(this);

    @Override
    public void showNucleicAcidTest(NucleicAcidTestInfo info) {
        // If getView() returns null, the result is dropped without error.
        if (getView() == null) return;
        getView().showNucleicAcidTest(info);
    }

    @Override
    public void showError(String error) {
        if (getView() == null) return;
        getView().showError(error);
    }

    public void queryNucleicAcidTest(String id) {
        model.getCollectInfo(id);
    }
}
