/*
 * Checks a real name with an ID card number, sends an SMS code or checks one through an
 * IdCardPresenter. Its ScanCallback replies are mapped onto a ScanView. The ID card, code request
 * and code check errors all reach the view's onError. Each success has its own view method.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.IdCardPresenter;
import com.ixvevik.kztapp.c.view.ScanCallback;
import com.ixvevik.kztapp.mvp.view.ScanView;
import com.ixvevik.kztapp.c.view.SubmitCallback;

public class DetailPresenter
        extends BasePresenter<ScanView>
        implements ScanCallback {
    /**
     * Built with this presenter as the ScanCallback it reports to.
     */
    private final SubmitCallback presenter = new IdCardPresenter(this);

    @Override
    public void onIdCardVerified() {
        getView().onIdCardVerified();
    }

    @Override
    public void showIdCardError(String message) {
        getView().onError(message);
    }

    @Override
    public void showPhoneCodeError(String message) {
        getView().onError(message);
    }

    /**
     * The three values go to verifyPhoneCode in order.
     */
    public void verifyPhoneCode(String phone, String code, String type) {
        presenter.verifyPhoneCode(phone, code, type);
    }

    @Override
    public void onPhoneCodeSent(String data) {
        getView().onPhoneCodeSent(data);
    }

    @Override
    public void onPhoneCodeVerified() {
        getView().onPhoneCodeVerified();
    }

    @Override
    public void showCodeVerifyError(String error) {
        getView().onError(error);
    }

    /**
     * A single phone goes to sendPhoneCode.
     */
    public void sendPhoneCode(String phone) {
        presenter.sendPhoneCode(phone);
    }

    /**
     * name and idCardNumber go to verifyIdCard.
     */
    public void verifyIdCard(String name, String idCardNumber) {
        presenter.verifyIdCard(name, idCardNumber);
    }
}
