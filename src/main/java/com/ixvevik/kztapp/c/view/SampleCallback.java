/*
 * Handles sample outcomes, one method per kind: a saved registration, a barcode, a flow
 * registration or a sampling record, and the error of each of those four requests (the flow
 * registration's with the server's code). Each arrives separately, and the interface fixes no order
 * among them.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.BarCodeByTubeNoInfo;
import com.ixvevik.kztapp.bean.result.FlowRegisterByCardNoInfo;
import com.ixvevik.kztapp.bean.result.SamplingInfoResp;

/**
 * 采样回调
 */
public interface SampleCallback {

    void handleRegistered();

    void handleBarCode(BarCodeByTubeNoInfo barCode);

    void handleFlowRegister(FlowRegisterByCardNoInfo flowRegister);

    void handleSampling(SamplingInfoResp sampling);

    void handleBarCodeError(String message);

    void handleFlowRegisterError(String code, String message);

    void handleSamplingError(String message);

    void handleRegisterError(String message);
}
