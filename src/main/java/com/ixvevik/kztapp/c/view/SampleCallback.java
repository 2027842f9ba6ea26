/*
 * Handles sample outcomes, one method per kind: a no-argument clear, a barcode, a flow
 * registration, a sampling record, a single code, a pair of strings, a hint or a message. Each
 * arrives separately, and the interface fixes no order among them.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.BarCodeByTubeNoInfo;
import com.ixvevik.kztapp.bean.result.FlowRegisterByCardNoInfo;
import com.ixvevik.kztapp.bean.result.SamplingInfoResp;

/**
 * 采样回调
 */
public interface SampleCallback {

    void clearSample();

    void handleBarCode(BarCodeByTubeNoInfo barCode);

    void handleFlowRegister(FlowRegisterByCardNoInfo flowRegister);

    void handleSampling(SamplingInfoResp sampling);

    void handleCode(String code);

    void handlePair(String first, String second);

    void handleHint(String hint);

    void handleMessage(String message);
}
