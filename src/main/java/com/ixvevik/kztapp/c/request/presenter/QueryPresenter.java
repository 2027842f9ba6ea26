/*
 * Queries contact users and nucleic acid results through an OfficeQueryRequest. It relays lists,
 * errors and picker dialog state to a NucleicAcidQueryView. Each public method passes its
 * arguments to one API call. The API, built with this presenter, answers through the NucleicAcidQueryCallback
 * methods, each of which returns early when getView() is null. Dialog and popup objects go to the
 * API from deleteContact, and onContactDeleted and showDeleteContactError carry a CommonDialog to the
 * view.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.OfficeQueryRequest;
import com.ixvevik.kztapp.bean.result.NucleicAcidQueryInfo;
import com.ixvevik.kztapp.bean.result.SelectPersonnelQueryInfo;
import com.ixvevik.kztapp.c.view.NucleicAcidQueryView;
import com.ixvevik.kztapp.c.view.NucleicAcidQueryCallback;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.scrollpicker.NucleicAcidPopup;

import java.util.List;

public class QueryPresenter
        extends BasePresenter<NucleicAcidQueryView>
        implements NucleicAcidQueryCallback {
    /**
     * Built with this presenter as its NucleicAcidQueryCallback.
     */
    private OfficeQueryRequest presenter = new OfficeQueryRequest(this);

    @Override
    public void showNucleicAcidList(List<NucleicAcidQueryInfo> list) {
        if (getView() == null) {
            return;
        }
        getView().showNucleicAcidList(list);
    }

    @Override
    public void showNucleicAcidError(String error) {
        if (getView() == null) {
            return;
        }
        getView().showNucleicAcidError(error);
    }

    /**
     * The card type goes to getContactUsers.
     */
    public void loadContactUsers(String cardType) {
        presenter.getContactUsers(cardType);
    }

    /**
     * idNumber goes to getNucleicAcidResult.
     */
    public void loadNucleicAcidResult(String idNumber) {
        presenter.getNucleicAcidResult(idNumber);
    }

    @Override
    public void showPersonnelList(List<SelectPersonnelQueryInfo> users) {
        if (getView() == null) {
            return;
        }
        getView().showPersonnelList(users);
    }

    /**
     * showNucleicAcidError and showQueryError map to separate view methods, so the view can treat them
     * differently.
     */
    @Override
    public void showQueryError(String error) {
        if (getView() == null) {
            return;
        }
        getView().showQueryError(error);
    }

    /**
     * Passes the dialog and popup to the view as received; this class keeps no reference to them.
     */
    @Override
    public void onContactDeleted(CommonDialog commonDialog, NucleicAcidPopup nucleicPopup) {
        if (getView() == null) {
            return;
        }
        getView().onContactDeleted(commonDialog, nucleicPopup);
    }

    @Override
    public void showDeleteContactError(CommonDialog commonDialog, String message) {
        if (getView() == null) {
            return;
        }
        getView().showDeleteContactError(commonDialog, message);
    }

    /**
     * contactId and both UI objects go to deleteContact together, so the API gets the dialog and
     * popup along with the id.
     */
    public void deleteContact(String contactId, CommonDialog commonDialog, NucleicAcidPopup nucleicPopup) {
        presenter.deleteContact(contactId, commonDialog, nucleicPopup);
    }
}
