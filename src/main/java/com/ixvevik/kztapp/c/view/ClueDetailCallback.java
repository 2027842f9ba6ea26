/*
 * Delivers either an error message or a ClueListDetailInfo object for one clue's detail.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ClueListDetailInfo;

/**
 * 线索详情回调
 */
public interface ClueDetailCallback {

    void showClueDetailError(String message);

    void handleClueDetail(ClueListDetailInfo clueListDetailInfo);
}
