/*
 * ErrorView extension for the complaint record list: a page of ComplaintRecordInfoRes records,
 * a failed page or delete, and a finished delete.
 */
package com.ixvevik.kztapp.mvp.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.ComplaintRecordInfoRes;

import java.util.List;

public interface ComplaintRecordView extends ErrorView {
    void showRecords(List<ComplaintRecordInfoRes> results);

    void onDeleteFailed(String error);

    void onListLoadFailed(String error);

    void onComplaintDeleted();
}
