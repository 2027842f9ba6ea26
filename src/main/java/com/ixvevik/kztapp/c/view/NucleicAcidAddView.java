/*
 * ErrorView extension with a reset action and a nucleic acid error callback.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;

public interface NucleicAcidAddView extends ErrorView {
    void resetNucleicAcid();
    void showNucleicAcidError(String error);

}
