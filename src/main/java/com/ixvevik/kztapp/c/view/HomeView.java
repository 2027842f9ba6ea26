/*
 * ErrorView extension that BannerPresenter fills with BannerListInfo lists, and with errors
 * through onError.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.BannerListInfo;

import java.util.List;

public interface HomeView extends ErrorView {
    void showBanners(List<BannerListInfo> list);
}
