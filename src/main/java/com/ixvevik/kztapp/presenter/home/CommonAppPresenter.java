/*
 * loadCommonApps calls loadBusinessApps on a AppGridRequest model seen as an ActionCallback. The
 * model returns app items through showAppGridItems, which passes them to the AppGridView's
 * showAppGrid unless no view is attached.
 */
package com.ixvevik.kztapp.presenter.home;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.AppGridRequest;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.c.view.ActionCallback;
import com.ixvevik.kztapp.c.view.AppGridCallback;
import com.ixvevik.kztapp.c.view.AppGridView;

import java.util.List;

public class CommonAppPresenter extends BasePresenter<AppGridView> implements
        AppGridCallback {
    private ActionCallback model = new AppGridRequest(this);

    public void loadCommonApps() {
        model.loadBusinessApps();
    }

    @Override
    public void showAppGridItems(List<CommonlyAppItem> items) {
        if (getView() == null) return;
        getView().showAppGrid(items);
    }
}
