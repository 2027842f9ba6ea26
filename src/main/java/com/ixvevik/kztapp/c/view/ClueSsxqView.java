/*
 * ErrorView extension receiving a ClueSsxqInfo list, or a clue error message when loading fails.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ClueSsxqInfo;

import java.util.List;

public interface ClueSsxqView extends ErrorView {
    void showClueSsxqList(List<ClueSsxqInfo> ssxqList);
    void showClueError(String clueError);
}
