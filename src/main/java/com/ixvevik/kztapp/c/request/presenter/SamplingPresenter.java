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
    public void clearSample() {
        if (getView() == null) {
            return;
        }
        getView().showEmpty();
    }

    @Override
    public void handleSampling(SamplingInfoResp info) {
        if (getView() == null) {
            return;
        }
        getView().showSampling(info);
    }

    @Override
    public void handleCode(String message) {
        // With no view attached, the message is dropped rather than queued.
        if (getView() == null) {
            return;
        }
        // handleCode, handleHint and handleMessage all end in the view's onError, so the view
        // cannot tell the three apart.
        getView().onError(message);
    }

    /**
     * Passes cardNo unchanged to getBarCodeByTubeNo. The call returns nothing, so any outcome can
     * only come back through the handle methods.
     */
    public void loadSamplingByCode(String cardNo) {
        presenter.getBarCodeByTubeNo(cardNo);
    }

    @Override
    public void handlePair(String barcode, String million) {
        if (getView() == null) {
            return;
        }
        getView().showResult(barcode, million);
    }

    /**
     * The tubeNo string goes unchanged to getFlowRegisterByCardNo.
     */
    public void loadBarCodeByTubeNo(String tubeNo) {
        presenter.getFlowRegisterByCardNo(tubeNo);
    }

    @Override
    public void handleHint(String message) {
        if (getView() == null) {
            return;
        }
        getView().onError(message);
    }

    /**
     * Forwards cardNo to getTestingRegisterInfo.
     */
    public void loadFlowRegisterByCardNo(String cardNo) {
        presenter.getTestingRegisterInfo(cardNo);
    }

    @Override
    public void handleMessage(String message) {
        if (getView() == null) {
            return;
        }
        getView().onError(message);
    }

    /**
     * Forwards idCard to testingRegister.
     */
    public void loadSamplingByIdCard(String idCard) {
        presenter.testingRegister(idCard);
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
