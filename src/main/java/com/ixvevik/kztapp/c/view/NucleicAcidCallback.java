/*
 * The callback form of the resident-registration results. It delivers a saved flow-register
 * message, resident info, the collection info, and the error of each request, each through its own
 * method.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.InhabitantsInfoResp;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;

/**
 * 核酸检测回调
 */
public interface NucleicAcidCallback {

    void showFlowRegisterSaved(String message);

    void showInhabitantsInfo(InhabitantsInfoResp inhabitantsInfo);

    void showCollectInfo(NucleicAcidTestInfo collectInfo);

    void showCollectInfoError(String message);

    void showFlowRegisterInfoError(String message);

    void showSaveFlowRegisterError(String message);
}
