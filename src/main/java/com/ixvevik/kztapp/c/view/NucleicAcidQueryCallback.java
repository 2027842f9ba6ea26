/*
 * Callback contract for nucleic acid queries. It carries result lists of query records and
 * selectable personnel, plus two error paths. Its contact-delete callbacks hand over a CommonDialog
 * together with either a NucleicAcidPopup or an error message.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.NucleicAcidQueryInfo;
import com.ixvevik.kztapp.bean.result.SelectPersonnelQueryInfo;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.scrollpicker.NucleicAcidPopup;

import java.util.List;

public interface NucleicAcidQueryCallback {
    void showNucleicAcidList(List<NucleicAcidQueryInfo> list);
    void showNucleicAcidError(String error);

    void onContactDeleted(CommonDialog dialog, NucleicAcidPopup personnelPopup);
    void showDeleteContactError(CommonDialog dialog, String message);
    void showPersonnelList(List<SelectPersonnelQueryInfo> list);
    void showQueryError(String error);
}
