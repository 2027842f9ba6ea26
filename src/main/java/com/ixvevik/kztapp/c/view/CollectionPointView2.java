/*
 * Has the same two methods as CollectionPointView, but also extends ErrorView for generic error
 * display.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.CollectionPointQueryInfo;

import java.util.List;

public interface CollectionPointView2 extends ErrorView {
    void showCollectionPoints(List<CollectionPointQueryInfo> list);
    void showCollectionError(String error);
}
