/*
 * An ErrorView subtype that shows a HscydjInfo list with a heading, or an error message, mirroring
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
    void showHscydjListTitledView(List<HscydjInfo> hscydjInfo, String heading);

    void showHscydjListErrorView(String errorMessage);
}
