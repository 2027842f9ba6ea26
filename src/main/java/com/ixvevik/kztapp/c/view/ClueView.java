/*
 * View-side counterpart of ClueCallback: a clue list error, a deleted clue's position, a clue list
 * with its total, or a delete error. These sit on top of ErrorView's calls.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ClueInfo;

import java.util.List;

/**
 * 线索视图
 */
public interface ClueView extends ErrorView {

    void showClueListError(String message);

    void onClueDeleted(int position);

    void showClueList(List<ClueInfo> list, String total);

    void showDeleteClueError(String message);
}
