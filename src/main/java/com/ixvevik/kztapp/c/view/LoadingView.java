/*
 * Adds a single onPasswordChanged call to what ErrorView already declares.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 加载
 */
public interface LoadingView extends ErrorView {
    void onPasswordChanged();
}
