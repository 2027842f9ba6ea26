/*
 * Pages reported clues and draft clues and deletes a clue through a ClueListRequest, relaying the
 * answers to a ClueView. Reported clues are filtered by keyword and a start and end date; drafts
 * by the dates only. A deletion carries the row position through to onClueDeleted. Every relay is
 * dropped when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.ClueListRequest;
import com.ixvevik.kztapp.bean.result.ClueInfo;
import com.ixvevik.kztapp.c.view.ClueCallback;
import com.ixvevik.kztapp.c.view.ClueView;

import java.util.List;

public class ClueListPresenter
        extends BasePresenter<ClueView>
        implements ClueCallback {
    private final ClueListRequest model = new ClueListRequest(this);

    public void getClueList(String keyword, String startDate, String endDate, int page) {
        model.getReportClueList(keyword, startDate, endDate, page);
    }

    public void getDraftList(String startDate, String endDate, int page) {
        model.getDraftClueList(startDate, endDate, page);
    }

    public void deleteClue(String xxid, int position) {
        model.deleteClue(xxid, position);
    }

    public void deleteDraft(String xxid, int position) {
        model.deleteClue(xxid, position);
    }

    @Override
    public void showClues(List<ClueInfo> clues, String total) {
        if (getView() == null) return;
        getView().showClueList(clues, total);
    }

    @Override
    public void showClueListError(String message) {
        if (getView() == null) return;
        getView().showClueListError(message);
    }

    @Override
    public void onClueDeleted(int position) {
        if (getView() == null) return;
        getView().onClueDeleted(position);
    }

    @Override
    public void showDeleteClueError(String message) {
        if (getView() == null) return;
        getView().showDeleteClueError(message);
    }
}
