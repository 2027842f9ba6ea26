/*
 * An ErrorView subtype that shows a HscydjInfo list with its total, or an error message, mirroring
 * HscydjListCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.HscydjInfo;

import java.util.List;

/**
 * Hscydj 列表视图
 */
public interface HscydjListView extends ErrorView {
    void showHscydjListWithTotalView(List<HscydjInfo> hscydjInfo, String total);

    void showHscydjListErrorView(String errorMessage);
}
