/*
 * An ErrorView subtype that shows page loading or reloads the page.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 分页视图
 */
public interface PageView extends ErrorView {
    void showPageLoading();

    void reloadPage();
}
