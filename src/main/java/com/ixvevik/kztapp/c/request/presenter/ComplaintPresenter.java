/*
 * Loads a page of complaint records or deletes one through a ConsultingHandler and forwards list,
 * deleted and error results to a ComplaintRecordView.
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
        getView().onDeleteFailed(message);
    }

    /**
     * Passes the record id to deleteConsulting; any result comes back through the callbacks, not a
     * return value.
     */
    public void deleteComplaint(Integer recordId) {
        presenter.deleteConsulting(recordId);
    }

    /**
     * Passes the page index to loadConsultingList.
     */
    public void loadComplaintPage(Integer pageIndex) {
        presenter.loadConsultingList(pageIndex);
    }

    /**
     * A finished delete goes to the view's onComplaintDeleted; the row was already removed there.
     */
    @Override
    public void onConsultingDeleted() {
        getView().onComplaintDeleted();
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
