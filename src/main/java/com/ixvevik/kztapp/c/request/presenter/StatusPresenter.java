/*
 * Adds a contact by id through a ContactAddApi and shows success or an error on a
 * NucleicAcidAddView, dropping either when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.mvp.api.ContactAddApi;
import com.ixvevik.kztapp.mvp.view.ContactAddContract;
import com.ixvevik.kztapp.mvp.view.NucleicAcidAddCallback;
import com.ixvevik.kztapp.c.view.NucleicAcidAddView;

public class StatusPresenter
        extends BasePresenter<NucleicAcidAddView>
        implements NucleicAcidAddCallback {
    /**
     * Built with this presenter as its NucleicAcidAddCallback.
     */
    private ContactAddContract presenter = new ContactAddApi(this);

    @Override
    public void showError(String error) {
        if (getView() == null) {
            return;
        }
        getView().showError(error);
    }

    @Override
    public void showSuccess() {
        if (getView() == null) {
            return;
        }
        getView().showSuccess();
    }

    /**
     * The id goes to addContact.
     */
    public void load(String id) {
        presenter.addContact(id);
    }
}
