/*
 * An ErrorView subtype that shows a list of AreaInfo or an error message, mirroring AreaCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.AreaInfo;

import java.util.List;

/**
 * 区域视图
 */
public interface AreaView extends ErrorView {

    void showAreasView(List<AreaInfo> areaList);

    void showAreaErrorView(String message);
}
