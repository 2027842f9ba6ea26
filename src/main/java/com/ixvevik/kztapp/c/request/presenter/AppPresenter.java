/*
 * Loads home tabs and commonly used apps through an AppListPresenter. Tabs, apps, a saved result
 * or an error are forwarded to a HomeTabView. The three public methods each call one backend
 * method; every other method is a callback.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.AppListPresenter;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.TabItem;
import com.ixvevik.kztapp.c.view.AppListCallback;
import com.ixvevik.kztapp.c.view.HomeTabCallback;
import com.ixvevik.kztapp.c.view.HomeTabView;

import java.util.List;

public class AppPresenter
        extends BasePresenter<HomeTabView>
        implements HomeTabCallback {
    /**
     * Built with this presenter as its HomeTabCallback.
     */
    private AppListCallback presenter = new AppListPresenter(this);

    @Override
    public void showTabs(List<TabItem> tabs) {
        getView().showTabList(tabs);
    }

    @Override
    public void showApps(List<CommonlyAppItem> apps) {
        getView().showAppGrid(apps);
    }

    /**
     * A successful save of the commonly used apps is passed on to the view.
     */
    @Override
    public void onCommonlyAppsSaved() {
        getView().onCommonlyAppsSaved();
    }

    @Override
    public void showTabError(String reason) {
        getView().onError(reason);
    }

    /**
     * The list is handed to the backend's saveCommonlyApps as given.
     */
    public void saveCommonlyApps(List<CommonlyAppItem> appItemList) {
        presenter.saveCommonlyApps(appItemList);
    }

    /**
     * Calls loadCommonlyApps on the backend.
     */
    public void loadCommonlyApps() {
        presenter.loadCommonlyApps();
    }

    /**
     * Calls loadTabs on the backend.
     */
    public void loadTabs() {
        presenter.loadTabs();
    }
}
