/*
 * Has the same two calls as UpdateCallback, but as an ErrorView subtype.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

/**
 * 更新
 */
public interface UpdateView extends ErrorView {

    void showBindTubeError(String message);

    void onTubeBound();
}
