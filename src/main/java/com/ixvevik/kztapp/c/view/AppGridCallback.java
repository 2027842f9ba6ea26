/*
 * A single call that hands over a list of CommonlyAppItem.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.CommonlyAppItem;

import java.util.List;

/**
 * 应用网格回调
 */
public interface AppGridCallback {
    void showAppGridItems(List<CommonlyAppItem> appGridItem);
}
