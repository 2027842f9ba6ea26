/*
 * Receives sampling outcomes, each through its own method: a saved registration, a barcode, a
 * flow registration or its error, or a sampling record. It also carries ErrorView's inherited calls.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.BarCodeByTubeNoInfo;
import com.ixvevik.kztapp.bean.result.FlowRegisterByCardNoInfo;
import com.ixvevik.kztapp.bean.result.SamplingInfoResp;

/**
 * 采样回调
 */
public interface SamplingCallback extends ErrorView {

    void showRegistered();

    void showBarCode(BarCodeByTubeNoInfo barCode);

    void showFlowRegister(FlowRegisterByCardNoInfo flowRegister);

    void showSampling(SamplingInfoResp sampling);

    /**
     * The server's code and message arrive as separate strings, so a caller must supply both.
     */
    void showFlowRegisterError(String code, String message);
}
