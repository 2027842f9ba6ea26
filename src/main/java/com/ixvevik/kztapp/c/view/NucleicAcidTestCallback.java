/*
 * Implemented by NucleicAcidTestPresenter, which receives the test info or an error string through
 * it.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;

public interface NucleicAcidTestCallback {
    void showNucleicAcidTest(NucleicAcidTestInfo info);
    void showError(String error);
}
