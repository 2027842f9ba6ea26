/*
 * Saves a clue as a new draft, updates an existing draft, or submits a clue through a
 * ClueReporter; each takes the clue as a JSON string. The outcomes reach the RequestView: a saved
 * new draft as onDraftSaved, an updated draft as onDraftUpdated, a submitted clue as
 * onClueSubmitted and any failure as onError. Every relay is dropped when no view is attached.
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
    public void onDraftUpdated() {
        if (getView() == null) return;
        getView().onDraftUpdated();
    }

    @Override
    public void onDraftSaved() {
        if (getView() == null) return;
        getView().onDraftSaved();
    }

    @Override
    public void onError(String error) {
        if (getView() == null) return;
        getView().onError(error);
    }

    @Override
    public void onClueSubmitted() {
        if (getView() == null) return;
        getView().onClueSubmitted();
    }
}
