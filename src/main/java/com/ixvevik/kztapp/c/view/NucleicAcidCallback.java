/*
 * The callback form of nucleic acid results. It delivers an error text, resident info, a test
 * record, and message, hint and warning strings, each through its own method.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.InhabitantsInfoResp;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;

/**
 * 核酸检测回调
 */
public interface NucleicAcidCallback {

    void showNucleicErrorText(String message);

    void showInhabitantsInfo(InhabitantsInfoResp inhabitantsInfo);

    void showNucleicTestInfo(NucleicAcidTestInfo nucleicInfo);

    void showNucleicMessageText(String messageText);

    void showNucleicHint(String hint);

    void showNucleicWarning(String warning);
}
