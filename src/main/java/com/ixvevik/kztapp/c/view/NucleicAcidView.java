/*
 * An ErrorView subtype for nucleic acid testing. It shows an error message, resident info as
 * InhabitantsInfoResp, a NucleicAcidTestInfo record, or a plain message.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.InhabitantsInfoResp;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;

/**
 * 核酸检测视图
 */
public interface NucleicAcidView extends ErrorView {

    void showNucleicError(String message);

    void showInhabitants(InhabitantsInfoResp inhabitants);

    void showNucleicAcid(NucleicAcidTestInfo nucleicAcid);

    void showNucleicMessage(String message);

}
