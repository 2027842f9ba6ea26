/*
 * ErrorView extension with one no-argument call telling that the position was uploaded.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface NewsListView extends ErrorView {
    void onLocationUploaded();
}
