/*
 * Delivers either an error message or a list of HscydjInfo entries.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.HscydjInfo;

import java.util.List;

/**
 * Hscydj 回调
 */
public interface HscydjCallback {

    void showHscydjError(String message);

    void showHscydjList(List<HscydjInfo> hscydjList);
}
