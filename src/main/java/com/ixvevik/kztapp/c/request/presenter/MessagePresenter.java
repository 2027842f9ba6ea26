/*
 * Loads message details by id through the mvp.api MessagePresenter and passes the details or an
 * error to a MsgDetailsView.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.c.view.MsgDetailsCallback;
import com.ixvevik.kztapp.c.view.MsgDetailsView;
import com.ixvevik.kztapp.c.view.SingleTextCallback;

public class MessagePresenter
        extends BasePresenter<MsgDetailsView>
        implements MsgDetailsCallback {
    /**
     * Written fully qualified because this class has the same simple name. It is built with this
     * presenter as its MsgDetailsCallback.
     */
    private SingleTextCallback presenter = new com.ixvevik.kztapp.api.MessagePresenter(this);

    @Override
    public void showMsgDetailView(MsgDetailsRes info)  {
        if (getView() != null) getView().showMsgDetail(info);
    }

    @Override
    public void showMsgErrorView(String message)  {
        if (getView() != null) getView().showMsgError(message);
    }

    /**
     * The id goes to loadMsgDetails.
     */
    public void loadMsgDetails(String id)  {
        presenter.loadMsgDetails(id);
    }
}
