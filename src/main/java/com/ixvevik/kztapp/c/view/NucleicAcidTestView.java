/*
 * ErrorView extension to which NucleicAcidTestPresenter forwards test info and error strings.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;

public interface NucleicAcidTestView extends ErrorView {
    void showNucleicAcidTest(NucleicAcidTestInfo info);
    void showError(String error);
}
