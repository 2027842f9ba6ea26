/*
 * Sends a new phone number, alone or with its SMS code, to a PhoneUpdatePresenter and maps its StatusCallback replies onto
 * a PageView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.PhoneUpdatePresenter;
import com.ixvevik.kztapp.c.view.PageView;
import com.ixvevik.kztapp.c.view.StatusCallback;
import com.ixvevik.kztapp.c.view.TextResultCallback;

public class ModifyPresenter
        extends BasePresenter<PageView>
        implements StatusCallback {
    /**
     * Built with this presenter as the StatusCallback it reports to.
     */
    private final TextResultCallback presenter = new PhoneUpdatePresenter(this);

    /**
     * Phone code errors and phone update errors both go to onError.
     */
    @Override
    public void showPhoneCodeError(String message) {
        getView().onError(message);
    }

    /**
     * A sent code starts the page's code countdown.
     */
    @Override
    public void onPhoneCodeSent() {
        getView().onPhoneCodeSent();
    }

    @Override
    public void showPhoneUpdateError(String message) {
        getView().onError(message);
    }

    /**
     * phone and code go to updatePhone.
     */
    public void updatePhone(String phone, String code) {
        presenter.updatePhone(phone, code);
    }

    public void sendPhoneCode(String phone) {
        presenter.sendPhoneCode(phone);
    }

    /**
     * A changed phone number sends the user back to the login screen.
     */
    @Override
    public void onPhoneUpdated() {
        getView().onPhoneUpdated();
    }
}
