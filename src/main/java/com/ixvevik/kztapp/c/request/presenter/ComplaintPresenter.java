/*
 * Loads consulting or complaint records through a ConsultingHandler and forwards list, empty,
 * warning and error results to a ComplaintRecordView. The two load methods take the same type id and
 * differ only in which handler method they call.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.ConsultingHandler;
import com.ixvevik.kztapp.bean.result.ComplaintRecordInfoRes;
import com.ixvevik.kztapp.mvp.view.ComplaintRecordView;
import com.ixvevik.kztapp.c.view.ConsultingActions;
import com.ixvevik.kztapp.c.view.ConsultingView;

import java.util.List;

public class ComplaintPresenter
        extends BasePresenter<ComplaintRecordView>
        implements ConsultingView {
    /**
     * Final, and built with this presenter as the ConsultingView that the handler reports to.
     */
    private final ConsultingActions presenter = new ConsultingHandler(this);

    @Override
    public void showDeleteError(String message) {
        getView().onFetchFailed(message);
    }

    /**
     * Passes the type id to deleteConsulting; any result comes back through the callbacks, not a
     * return value.
     */
    public void loadComplaints(Integer consultingSuggestTypeId) {
        presenter.deleteConsulting(consultingSuggestTypeId);
    }

    /**
     * Passes the same type id to loadConsultingList.
     */
    public void loadComplaintPage(Integer consultingSuggestTypeId) {
        presenter.loadConsultingList(consultingSuggestTypeId);
    }

    /**
     * A finished delete goes to the view's onNoData; the row was already removed there.
     */
    @Override
    public void onConsultingDeleted() {
        getView().onNoData();
    }

    @Override
    public void showConsultingList(List<ComplaintRecordInfoRes> list) {
        getView().showRecords(list);
    }

    @Override
    public void showConsultingListError(String message) {
        getView().onListLoadFailed(message);
    }
}
