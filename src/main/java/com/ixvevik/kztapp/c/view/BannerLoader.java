/*
 * Model contract that BannerPresenter calls to start loading banners.
 */
package com.ixvevik.kztapp.c.view;

public interface BannerLoader {
    void loadBanner();
}
