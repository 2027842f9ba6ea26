/*
 * Loads one clue's detail through a ClueDetailRequest and relays the detail or the error message
 * to a ClueDetailView, dropping either when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.ClueDetailRequest;
import com.ixvevik.kztapp.bean.result.ClueListDetailInfo;
import com.ixvevik.kztapp.c.view.ClueDetailCallback;
import com.ixvevik.kztapp.c.view.ClueDetailView;

public class ClueDetailPresenter
        extends BasePresenter<ClueDetailView>
        implements ClueDetailCallback {
    private final ClueDetailRequest model = new ClueDetailRequest(this);

    public void getClueDetail(String xxid) {
        model.getClueDetail(xxid);
    }

    @Override
    public void handleClueDetail(ClueListDetailInfo clueListDetailInfo) {
        if (getView() == null) return;
        getView().showClueDetail(clueListDetailInfo);
    }

    @Override
    public void showClueDetailError(String message) {
        if (getView() == null) return;
        getView().showClueDetailMessage(message);
    }
}
