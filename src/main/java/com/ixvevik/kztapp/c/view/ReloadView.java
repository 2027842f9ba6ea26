/*
 * An ErrorView subtype with one no-argument call made once the server confirmed the logout.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 重新拉起视图
 */
public interface ReloadView extends ErrorView {
    void onLoggedOut();
}
