/*
 * An ErrorView subtype mirroring PackingCallback, partly under different method names: the list
 * position of a released pack, a PackingInfo list, a failure message and a release error.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.PackingInfo;

import java.util.List;

/**
 * 装箱视图
 */
public interface PackingView extends ErrorView {
    void onPackReleased(int position);

    void showPackingList(List<PackingInfo> packingInfo);

    void showPackingFailure(String message);

    void showReleasePackError(String message);
}
