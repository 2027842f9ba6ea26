/*
 * Connects a SamplingCallback view to a NucleicAcidApi backend. Each load method forwards one
 * string to a single backend call and returns at once. The SampleCallback methods relay results or
 * messages back to the view. Because the backend is built with this presenter, those handle
 * methods are how its replies reach the view. Each relay returns early when getView() yields null,
 * so that result is dropped.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.NucleicAcidApi;
import com.ixvevik.kztapp.bean.result.BarCodeByTubeNoInfo;
import com.ixvevik.kztapp.bean.result.FlowRegisterByCardNoInfo;
import com.ixvevik.kztapp.bean.result.SamplingInfoResp;
import com.ixvevik.kztapp.c.view.NucleicAcidContract;
import com.ixvevik.kztapp.c.view.SampleCallback;
import com.ixvevik.kztapp.c.view.SamplingCallback;

public class SamplingPresenter
        extends BasePresenter<SamplingCallback>
        implements SampleCallback {
    /**
     * Created once per presenter and given this instance as its SampleCallback. Being final, it is
     * the one backend object that every load method shares.
     */
    private final NucleicAcidContract presenter = new NucleicAcidApi(this);

    @Override
    public void handleRegistered() {
        if (getView() == null) {
            return;
        }
        getView().showRegistered();
    }

    @Override
    public void handleSampling(SamplingInfoResp info) {
        if (getView() == null) {
            return;
        }
        getView().showSampling(info);
    }

    @Override
    public void handleBarCodeError(String message) {
        // With no view attached, the message is dropped rather than queued.
        if (getView() == null) {
            return;
        }
        // handleBarCodeError, handleSamplingError and handleRegisterError all end in the view's
        // onError, so the view cannot tell the three apart.
        getView().onError(message);
    }

    /**
     * Passes tubeCode unchanged to getBarCodeByTubeNo. The call returns nothing, so any outcome can
     * only come back through the handle methods.
     */
    public void loadBarCodeByTubeNo(String tubeCode) {
        presenter.getBarCodeByTubeNo(tubeCode);
    }

    @Override
    public void handleFlowRegisterError(String code, String message) {
        if (getView() == null) {
            return;
        }
        getView().showFlowRegisterError(code, message);
    }

    /**
     * The cardNo string goes unchanged to getFlowRegisterByCardNo.
     */
    public void loadFlowRegisterByCardNo(String cardNo) {
        presenter.getFlowRegisterByCardNo(cardNo);
    }

    @Override
    public void handleSamplingError(String message) {
        if (getView() == null) {
            return;
        }
        getView().onError(message);
    }

    /**
     * Forwards userId to getTestingRegisterInfo.
     */
    public void loadTestingRegisterInfo(String userId) {
        presenter.getTestingRegisterInfo(userId);
    }

    @Override
    public void handleRegisterError(String message) {
        if (getView() == null) {
            return;
        }
        getView().onError(message);
    }

    /**
     * Forwards the registration JSON to testingRegister.
     */
    public void saveTestingRegister(String registerJson) {
        presenter.testingRegister(registerJson);
    }

    @Override
    public void handleBarCode(BarCodeByTubeNoInfo info) {
        if (getView() == null) {
            return;
        }
        getView().showBarCode(info);
    }

    @Override
    public void handleFlowRegister(FlowRegisterByCardNoInfo info) {
        if (getView() == null) {
            return;
        }
        getView().showFlowRegister(info);
    }
}
