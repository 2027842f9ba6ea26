/*
 * An ErrorView subtype with one call that shows a list of CommonlyAppItem entries.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;

import java.util.List;

/**
 * 应用网格视图
 */
public interface AppGridView extends ErrorView {
    void showAppGrid(List<CommonlyAppItem> list);
}
