/*
 * Looks up resident and nucleic acid data by card or ID number through a CollectApi and relays the
 * answers to a NucleicAcidView. Three query methods each call one backend method. The backend,
 * built with this presenter, reports through five callbacks. Every callback returns early when no
 * view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.CollectApi;
import com.ixvevik.kztapp.bean.result.InhabitantsInfoResp;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;
import com.ixvevik.kztapp.c.view.NucleicAcidCallback;
import com.ixvevik.kztapp.c.view.NucleicAcidView;
import com.ixvevik.kztapp.c.view.StringCallback;

public class InhabitantsPresenter
        extends BasePresenter<NucleicAcidView>
        implements NucleicAcidCallback {
    /**
     * Typed as StringCallback and constructed with this presenter, so CollectApi can call the
     * NucleicAcidCallback methods.
     */
    private StringCallback presenter = new CollectApi(this);

    @Override
    public void showNucleicErrorText(String error) {
        if (getView() == null) {
            return;
        }
        getView().showNucleicError(error);
    }

    @Override
    public void showInhabitantsInfo(InhabitantsInfoResp info) {
        if (getView() == null) {
            return;
        }
        getView().showInhabitants(info);
    }

    @Override
    public void showNucleicMessageText(String message) {
        if (getView() == null) {
            return;
        }
        getView().showNucleicMessage(message);
    }

    /**
     * Hints and warnings both map to the view's generic onError, unlike errors and messages, which
     * have their own view methods.
     */
    @Override
    public void showNucleicHint(String text) {
        if (getView() == null) {
            return;
        }
        getView().onError(text);
    }

    @Override
    public void showNucleicWarning(String message) {
        if (getView() == null) {
            return;
        }
        getView().onError(message);
    }

    /**
     * cardNo goes to getCollectInfo.
     */
    public void queryInhabitants(String cardNo) {
        presenter.getCollectInfo(cardNo);
    }

    /**
     * Takes the same kind of argument as queryInhabitants but sends it to getFlowRegisterInfo instead.
     */
    public void queryNucleicAcid(String cardNo) {
        presenter.getFlowRegisterInfo(cardNo);
    }

    @Override
    public void showNucleicTestInfo(NucleicAcidTestInfo info) {
        if (getView() == null) {
            return;
        }
        getView().showNucleicAcid(info);
    }

    /**
     * idCard is passed to flowRegister.
     */
    public void queryByIdCard(String idCard) {
        presenter.flowRegister(idCard);
    }
}
