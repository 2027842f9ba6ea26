/*
 * ErrorView extension receiving a GetCollectSelectInfo list on success, or a collect error message
 * otherwise.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.GetCollectSelectInfo;

import java.util.List;

public interface CollectSelectView extends ErrorView {
    void showCollectSelect(List<GetCollectSelectInfo> collectSelectList);
    void showCollectError(String message);
}
