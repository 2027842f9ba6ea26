/*
 * Reports clue results as a message, an int count, a clue list with a removeTitle string, or a
 * title on its own.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ClueInfo;

import java.util.List;

/**
 * 线索回调
 */
public interface ClueCallback {
    void showMessage(String message);

    void showCount(int count);

    void showClues(List<ClueInfo> clues, String removeTitle);

    void showClueTitle(String title);
}
