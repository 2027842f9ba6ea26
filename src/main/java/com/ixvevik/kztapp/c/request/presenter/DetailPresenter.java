/*
 * Submits scanned or entered identity data, in one, two or three parts, through an
 * IdCardPresenter. Its ScanCallback replies are mapped onto a ScanView. Title, subtitle and scan
 * error all reach the view's onError. Status, clear and finish each have their own view method.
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
    public void clearScan() {
        getView().clearScan();
    }

    @Override
    public void showTitle(String title) {
        getView().onError(title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        getView().onError(subtitle);
    }

    /**
     * The three values go to submitTriple in order.
     */
    public void submitDetail(String text, String qrCode, String auth) {
        presenter.submitTriple(text, qrCode, auth);
    }

    @Override
    public void showStatus(String tip) {
        getView().showStatus(tip);
    }

    @Override
    public void finishScan() {
        getView().finishScan();
    }

    @Override
    public void showScanError(String error) {
        getView().onError(error);
    }

    /**
     * A single id goes to submitCode.
     */
    public void loadDetail(String id) {
        presenter.submitCode(id);
    }

    /**
     * residentId and certCode go to submitPair.
     */
    public void loadDetailPair(String residentId, String certCode) {
        presenter.submitPair(residentId, certCode);
    }
}
