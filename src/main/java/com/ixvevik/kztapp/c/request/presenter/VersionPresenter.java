/*
 * Requests version information through a VersionApi and passes the VersionInfoRes or an error to a
 * VersionView. It is a separate class from the mvp.api VersionPresenter used by UpdatePresenter.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.VersionRequest;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;
import com.ixvevik.kztapp.c.view.VersionCallback;
import com.ixvevik.kztapp.c.view.VersionProvider;
import com.ixvevik.kztapp.c.view.VersionView;

public class VersionPresenter
        extends BasePresenter<VersionView>
        implements VersionCallback {
    /**
     * Created with this presenter as its VersionCallback.
     */
    private VersionProvider presenter = new VersionRequest(this);

    @Override
    public void showVersionInfo(VersionInfoRes info) {
        getView().showVersion(info);
    }

    @Override
    public void showVersionError(String error) {
        getView().onError(error);
    }

    /**
     * Returns nothing; answers are relayed only through the two callbacks.
     */
    public void loadVersion() {
        presenter.getVersion();
    }
}
