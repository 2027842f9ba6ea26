/*
 * View counterpart of NucleicAcidQueryCallback with identical method signatures plus ErrorView, so
 * a callback implementation can pass every call straight through. showPicker and showPickerText
 * pass a CommonDialog along with either a NucleicAcidPopup or a code string.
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

    void showPicker(CommonDialog dialog, NucleicAcidPopup codePopup);
    void showPickerText(CommonDialog dialog, String code);
    void showPersonnelList(List<SelectPersonnelQueryInfo> list);
    void showQueryError(String error);
}
