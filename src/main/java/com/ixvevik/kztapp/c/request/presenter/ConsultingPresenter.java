/*
 * Requests consulting complaint categories through a ConsultingCategoryLoader and passes the list
 * or an error message to a ComplaintView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.ConsultingCategoryLoader;
import com.ixvevik.kztapp.bean.result.ConsultingComplaintsRes;
import com.ixvevik.kztapp.c.view.ComplaintCallback;
import com.ixvevik.kztapp.c.view.ComplaintView;
import com.ixvevik.kztapp.c.view.EmptyCallback;

import java.util.List;

public class ConsultingPresenter
        extends BasePresenter<ComplaintView>
        implements ComplaintCallback {
     /**
      * Built with this presenter so the loader can report through showComplaints and
      * showComplaintError.
      */
     private final EmptyCallback presenter = new ConsultingCategoryLoader(this);

    /**
     * Takes no arguments; it only triggers the loader's loadConsultingCategories call.
     */
    public void loadConsultingComplaints() {
        presenter.loadConsultingCategories();
    }

    @Override
    public void showComplaints(List<ConsultingComplaintsRes> list) {
        getView().showComplaintList(list);
    }

    @Override
    public void showComplaintError(String msg) {
        getView().showComplaintMessage(msg);
    }
}
