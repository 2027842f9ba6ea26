/*
 * Delivers a HscydjInfo list together with its total, or an error message.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.HscydjInfo;

import java.util.List;

/**
 * Hscydj 列表回调
 */
public interface HscydjListCallback {
    void showHscydjListWithTotal(List<HscydjInfo> hscydjInfo, String total);

    void showHscydjListError(String errorMessage);
}
