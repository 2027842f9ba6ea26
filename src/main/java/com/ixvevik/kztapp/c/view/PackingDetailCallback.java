/*
 * Delivers either one PackingDetailInfo object or an error message string.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.PackingDetailInfo;

/**
 * 装箱详情回调
 */
public interface PackingDetailCallback {
    void showPackingDetail(PackingDetailInfo packingDetail);

    void showDetailError(String message);
}
