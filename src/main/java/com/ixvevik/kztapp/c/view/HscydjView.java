/*
 * An ErrorView subtype that shows an error message or a list of HscydjInfo, mirroring
 * HscydjCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.HscydjInfo;

import java.util.List;

/**
 * Hscydj 视图
 */
public interface HscydjView extends ErrorView {
    void showHscydjErrorView(String message);

    void showHscydjListView(List<HscydjInfo> hscydjList);
}
