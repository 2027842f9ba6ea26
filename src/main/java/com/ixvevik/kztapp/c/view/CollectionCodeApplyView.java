/*
 * ErrorView extension that signals apply success with no data, or shows an apply error.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface CollectionCodeApplyView extends ErrorView {
    void success();
    void showApplyError(String error);

}
