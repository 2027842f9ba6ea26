/*
 * Loads a resident's collection info or flow-register record by user id, or saves a flow-register
 * record, through a CollectApi and relays the answers to a NucleicAcidView. Three request methods
 * each call one backend method. The backend,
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
    public void showFlowRegisterSaved(String message) {
        if (getView() == null) {
            return;
        }
        getView().showFlowRegisterSaved(message);
    }

    @Override
    public void showInhabitantsInfo(InhabitantsInfoResp info) {
        if (getView() == null) {
            return;
        }
        getView().showInhabitants(info);
    }

    @Override
    public void showCollectInfoError(String message) {
        if (getView() == null) {
            return;
        }
        getView().showCollectInfoError(message);
    }

    /**
     * Flow-register load and save errors both map to the view's generic onError, unlike the saved
     * message and collection-info errors, which have their own view methods.
     */
    @Override
    public void showFlowRegisterInfoError(String text) {
        if (getView() == null) {
            return;
        }
        getView().onError(text);
    }

    @Override
    public void showSaveFlowRegisterError(String message) {
        if (getView() == null) {
            return;
        }
        getView().onError(message);
    }

    /**
     * userId goes to getCollectInfo.
     */
    public void loadCollectInfo(String userId) {
        presenter.getCollectInfo(userId);
    }

    /**
     * Takes the same kind of argument as loadCollectInfo but sends it to getFlowRegisterInfo instead.
     */
    public void loadFlowRegisterInfo(String userId) {
        presenter.getFlowRegisterInfo(userId);
    }

    @Override
    public void showCollectInfo(NucleicAcidTestInfo info) {
        if (getView() == null) {
            return;
        }
        getView().showCollectInfo(info);
    }

    /**
     * The registration JSON is passed to flowRegister.
     */
    public void saveFlowRegister(String registerJson) {
        presenter.flowRegister(registerJson);
    }
}
