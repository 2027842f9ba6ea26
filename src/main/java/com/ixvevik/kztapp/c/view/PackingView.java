/*
 * An ErrorView subtype mirroring PackingCallback under different method names: an int total, a
 * PackingInfo list, a failure message and a tip.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.PackingInfo;

import java.util.List;

/**
 * 装箱视图
 */
public interface PackingView extends ErrorView {
    void showPackingTotal(int total);

    void showPackingList(List<PackingInfo> packingInfo);

    void showPackingFailure(String message);

    void showPackingTip(String tip);
}
