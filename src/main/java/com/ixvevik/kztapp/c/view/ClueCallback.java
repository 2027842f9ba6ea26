/*
 * Reports clue results as a clue list error, the list position of a deleted clue, a clue list
 * with its total, or a delete error.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.ClueInfo;

import java.util.List;

/**
 * 线索回调
 */
public interface ClueCallback {
    void showClueListError(String message);

    void onClueDeleted(int position);

    void showClues(List<ClueInfo> clues, String total);

    void showDeleteClueError(String message);
}
