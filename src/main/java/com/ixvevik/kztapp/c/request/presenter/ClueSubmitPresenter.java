/*
 * Saves a clue as a new draft, updates an existing draft, or submits a clue through a
 * ClueReporter; each takes the clue as a JSON string. The outcomes reach the RequestView: a saved
 * new draft as showEmptyView, an updated draft as hideLoading, a submitted clue as reloadData and
 * any failure as onError. Every relay is dropped when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.ClueReporter;
import com.ixvevik.kztapp.c.view.RequestCallback;
import com.ixvevik.kztapp.c.view.RequestView;

public class ClueSubmitPresenter
        extends BasePresenter<RequestView>
        implements RequestCallback {
    private final ClueReporter model = new ClueReporter(this);

    public void saveDraft(String content) {
        model.addClueInfo(content);
    }

    public void updateDraft(String content) {
        model.updateClueInfo(content);
    }

    public void submitClue(String content) {
        model.reportClueInfo(content);
    }

    @Override
    public void hideLoading() {
        if (getView() == null) return;
        getView().hideLoading();
    }

    @Override
    public void showEmptyView() {
        if (getView() == null) return;
        getView().showEmptyView();
    }

    @Override
    public void onError(String error) {
        if (getView() == null) return;
        getView().onError(error);
    }

    @Override
    public void reloadData() {
        if (getView() == null) return;
        getView().reloadData();
    }
}
