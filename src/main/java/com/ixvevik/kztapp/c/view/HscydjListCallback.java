/*
 * Delivers a HscydjInfo list together with a heading string, or an error message.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.HscydjInfo;

import java.util.List;

/**
 * Hscydj 列表回调
 */
public interface HscydjListCallback {
    void showHscydjListTitled(List<HscydjInfo> hscydjInfo, String heading);

    void showHscydjListError(String errorMessage);
}
