/*
 * Loads one pack with its tubes through a PackingDetailLoader and relays the detail or the error
 * to a PackingDetailView, dropping either when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.PackingDetailLoader;
import com.ixvevik.kztapp.bean.result.PackingDetailInfo;
import com.ixvevik.kztapp.c.view.PackingDetailCallback;
import com.ixvevik.kztapp.c.view.PackingDetailView;

public class PackingDetailPresenter
        extends BasePresenter<PackingDetailView>
        implements PackingDetailCallback {
    private final PackingDetailLoader model = new PackingDetailLoader(this);

    public void getPackingDetail(String packNo) {
        model.getPackingDetail(packNo);
    }

    @Override
    public void showPackingDetail(PackingDetailInfo packingDetail) {
        if (getView() == null) return;
        getView().showPackingDetailView(packingDetail);
    }

    @Override
    public void showDetailError(String message) {
        if (getView() == null) return;
        getView().showDetailErrorView(message);
    }
}
