/*
 * bindPackCode passes a JSON body to a BindPackRequest built with this presenter as its
 * NoticeCallback.
 * The binder calls showBindPackError and onPackBound, which go on to the same methods of the
 * attached ToastView and are skipped when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.BindPackRequest;
import com.ixvevik.kztapp.c.view.NoticeCallback;
import com.ixvevik.kztapp.c.view.ToastView;

public class ComplaintPresenter2 extends BasePresenter<ToastView>
        implements NoticeCallback {
    private final BindPackRequest model = new BindPackRequest(this);

    @Override
    public void showBindPackError(String msg) {
        if (getView() == null) return;
        getView().showBindPackError(msg);
    }

    @Override
    public void onPackBound() {
        if (getView() == null) return;
        getView().onPackBound();
    }

    public void bindPackCode(String body) {
        model.bindPackCode(body);
    }
}
