/*
 * loadBanner asks a BannerApi model, seen only as a BannerLoader, to load banners. The model
 * answers through showBanners or showError, which go to the HomeView's showBanners and onError
 * without a null check on getView().
 */
package com.ixvevik.kztapp.presenter.home;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.mvp.api.BannerApi;
import com.ixvevik.kztapp.bean.result.BannerListInfo;
import com.ixvevik.kztapp.c.view.BannerCallback;
import com.ixvevik.kztapp.c.view.BannerLoader;
import com.ixvevik.kztapp.c.view.HomeView;

import java.util.List;

public class BannerPresenter extends BasePresenter<HomeView> implements
        BannerCallback {
    private final BannerLoader model = new BannerApi(this);

    @Override
    public void showBanners(List<BannerListInfo> list) {
        getView().showBanners(list);
    }

    public void loadBanner() {
        model.loadBanner();
    }

    @Override
    public void showError(String error) {
        getView().onError(error);
    }
}
