/*
 * An ErrorView subtype that shows one PackingDetailInfo or an error message, mirroring
 * PackingDetailCallback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.PackingDetailInfo;

/**
 * 装箱详情视图
 */
public interface PackingDetailView extends ErrorView {
    void showPackingDetailView(PackingDetailInfo packingDetail);

    void showDetailErrorView(String message);
}
