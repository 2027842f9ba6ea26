/*
 * An ErrorView subtype that hides loading, shows an empty view, reports errors and reloads data.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 请求视图
 */
public interface RequestView extends ErrorView {
    void hideLoading();

    void showEmptyView();

    @Override
    void onError(String error);

    void reloadData();
}
