/*
 * bindTubeCode passes a JSON body to a TubeCodeBinder built with this presenter as its
 * UpdateCallback.
 * The binder's showBindTubeError and onTubeBound callbacks are relayed to the attached UpdateView
 * and ignored when getView() returns null.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.TubeCodeBinder;
import com.ixvevik.kztapp.c.view.UpdateCallback;
import com.ixvevik.kztapp.c.view.UpdateView;

public class VillagePresenter extends BasePresenter<UpdateView>
        implements UpdateCallback {
    private final TubeCodeBinder model = new TubeCodeBinder(this);

    @Override
    public void showBindTubeError(String msg) {
        if (getView() == null) return;
        getView().showBindTubeError(msg);
    }

    @Override
    public void onTubeBound() {
        if (getView() == null) return;
        getView().onTubeBound();
    }

    public void bindTubeCode(String content) {
        model.bindTubeCode(content);
    }
}
