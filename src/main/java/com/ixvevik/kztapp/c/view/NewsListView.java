/*
 * ErrorView extension with one no-argument news list refresh.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface NewsListView extends ErrorView {
    void refreshNewsList();
}
