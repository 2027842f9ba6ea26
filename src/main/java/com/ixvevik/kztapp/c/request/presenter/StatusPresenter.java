/*
 * Adds a contact from its JSON through a ContactAddRequest and shows success or an error on a
 * NucleicAcidAddView, dropping either when no view is attached.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.ContactAddRequest;
import com.ixvevik.kztapp.c.view.ContactAddContract;
import com.ixvevik.kztapp.c.view.NucleicAcidAddCallback;
import com.ixvevik.kztapp.c.view.NucleicAcidAddView;

public class StatusPresenter
        extends BasePresenter<NucleicAcidAddView>
        implements NucleicAcidAddCallback {
    /**
     * Built with this presenter as its NucleicAcidAddCallback.
     */
    private ContactAddContract presenter = new ContactAddRequest(this);

    @Override
    public void showError(String error) {
        if (getView() == null) {
            return;
        }
        getView().showAddContactError(error);
    }

    @Override
    public void showSuccess() {
        if (getView() == null) {
            return;
        }
        getView().onContactAdded();
    }

    /**
     * The contact JSON goes to addContact.
     */
    public void addContact(String contactJson) {
        presenter.addContact(contactJson);
    }
}
