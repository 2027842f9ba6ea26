/*
 * An ErrorView subtype for resident registration. It shows a saved flow register, resident info as
 * InhabitantsInfoResp, the collection info as a NucleicAcidTestInfo record, or its error.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.InhabitantsInfoResp;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;

/**
 * 核酸检测视图
 */
public interface NucleicAcidView extends ErrorView {

    void showFlowRegisterSaved(String message);

    void showInhabitants(InhabitantsInfoResp inhabitants);

    void showCollectInfo(NucleicAcidTestInfo collectInfo);

    void showCollectInfoError(String message);

}
