/*
 * Delivers either a list of AreaInfo entries or an error message string.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.AreaInfo;

import java.util.List;

/**
 * 区域回调
 */
public interface AreaCallback {
    void showAreas(List<AreaInfo> areaList);

    void showAreaError(String message);
}
