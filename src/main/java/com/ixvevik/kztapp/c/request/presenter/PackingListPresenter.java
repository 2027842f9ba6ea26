/*
 * Lists the packs and releases a pack code through a PackingLoader and relays the answers to a
 * PackingView. The loader is built with this presenter as its PackingCallback; every relay is
 * dropped when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.PackingLoader;
import com.ixvevik.kztapp.bean.result.PackingInfo;
import com.ixvevik.kztapp.c.view.PackingCallback;
import com.ixvevik.kztapp.c.view.PackingView;

import java.util.List;

public class PackingListPresenter
        extends BasePresenter<PackingView>
        implements PackingCallback {
    private final PackingLoader model = new PackingLoader(this);

    public void getPackingList() {
        model.loadHszxmList();
    }

    /**
     * json is the body naming the pack; position comes back in onPackReleased on success.
     */
    public void deletePacking(String json, int position) {
        model.relievePackCode(json, position);
    }

    @Override
    public void showPackings(List<PackingInfo> packingList) {
        if (getView() == null) return;
        getView().showPackingList(packingList);
    }

    @Override
    public void showPackingError(String errorMessage) {
        if (getView() == null) return;
        getView().showPackingFailure(errorMessage);
    }

    @Override
    public void onPackReleased(int position) {
        if (getView() == null) return;
        getView().onPackReleased(position);
    }

    @Override
    public void showReleasePackError(String message) {
        if (getView() == null) return;
        getView().showReleasePackError(message);
    }
}
