/*
 * Delivers either a list of PackingListQueryInfo results or an error message string.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.PackingListQueryInfo;

import java.util.List;

/**
 * 装箱列表回调
 */
public interface PackingListCallback {
    void showPackingListResult(List<PackingListQueryInfo> packingListQueryInfo);

    void showPackingListError(String message);
}
