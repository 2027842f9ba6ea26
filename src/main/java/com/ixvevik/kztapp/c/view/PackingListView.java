/*
 * An ErrorView subtype that shows a list of PackingListQueryInfo or a failure message, mirroring
 * PackingListCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.PackingListQueryInfo;

import java.util.List;

/**
 * 装箱列表视图
 */
public interface PackingListView extends ErrorView {

    void showPackingListItems(List<PackingListQueryInfo> packingListQueryInfo);

    void showPackingListFailure(String message);
}
