/*
 * Adds a single onUserLoggedOff call to the methods ErrorView already declares.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 动作视图
 */
public interface ActionView extends ErrorView {
    void onUserLoggedOff();
}
