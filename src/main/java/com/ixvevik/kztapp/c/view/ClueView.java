/*
 * View-side counterpart of ClueCallback: a message, an int count, a clue list with a heading, or a
 * heading alone. These sit on top of ErrorView's calls.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ClueInfo;

import java.util.List;

/**
 * 线索视图
 */
public interface ClueView extends ErrorView {

    void showClueMessage(String message);

    void showClueCount(int count);

    void showClueList(List<ClueInfo> list, String heading);

    void showClueHeading(String heading);
}
