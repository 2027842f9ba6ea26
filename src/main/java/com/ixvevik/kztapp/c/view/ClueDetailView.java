/*
 * An ErrorView subtype that shows either a message string or a ClueListDetailInfo for one clue.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ClueListDetailInfo;

/**
 * 线索详情视图
 */
public interface ClueDetailView extends ErrorView {

    void showClueDetailMessage(String message);

    void showClueDetail(ClueListDetailInfo clueDetail);
}
