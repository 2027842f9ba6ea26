/*
 * Receives a BannerListInfo list, or an error message when loading fails.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.BannerListInfo;

import java.util.List;

public interface BannerCallback {
    void showBanners(List<BannerListInfo> list);

    void showError(String message);
}
