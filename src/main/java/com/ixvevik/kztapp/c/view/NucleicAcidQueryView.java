/*
 * View counterpart of NucleicAcidQueryCallback with identical method signatures plus ErrorView, so
 * a callback implementation can pass every call straight through. onContactDeleted and
 * showDeleteContactError pass a CommonDialog along with either a NucleicAcidPopup or a message.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.NucleicAcidQueryInfo;
import com.ixvevik.kztapp.bean.result.SelectPersonnelQueryInfo;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.scrollpicker.NucleicAcidPopup;

import java.util.List;

public interface NucleicAcidQueryView extends ErrorView {
    void showNucleicAcidList(List<NucleicAcidQueryInfo> list);
    void showNucleicAcidError(String error);

    void onContactDeleted(CommonDialog dialog, NucleicAcidPopup personnelPopup);
    void showDeleteContactError(CommonDialog dialog, String message);
    void showPersonnelList(List<SelectPersonnelQueryInfo> list);
    void showQueryError(String error);
}
