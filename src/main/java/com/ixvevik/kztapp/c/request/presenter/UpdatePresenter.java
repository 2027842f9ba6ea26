/*
 * Drives version checks, theme loading and related actions through the mvp.api VersionPresenter,
 * and shows, hides or dismisses upgrade information on an UpgradeView. Four public methods each
 * call one backend method, and the callbacks relay replies to the view.
 */
package com.ixvevik.kztapp.c.request.presenter;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.api.VersionPresenter;
import com.ixvevik.kztapp.bean.result.VersionInfoRes;
import com.ixvevik.kztapp.c.view.UpgradeCallback;
import com.ixvevik.kztapp.c.view.UpgradeView;

public class UpdatePresenter
        extends BasePresenter<UpgradeView>
        implements UpgradeCallback {
    /**
     * Built with this presenter as its UpgradeCallback.
     */
    private final VersionPresenter presenter = new VersionPresenter(this);

    @Override
    public void showUpgradeInfo(VersionInfoRes info) {
        getView().showUpgrade(info);
    }

    // Intentionally ignored.
    @Override
    public void showUpgradeTip(String message) {
    }

    /**
     * Upgrade messages are shown through onError.
     */
    @Override
    public void showUpgradeMessage(String message) {
        getView().onError(message);
    }

    @Override
    public void dismissUpgradeInfo() {
        getView().dismissUpgrade();
    }

    /**
     * tokenId and sign pass unchanged to checkVersion.
     */
    public void submitCheck(String tokenId, String sign) {
        presenter.checkVersion(tokenId, sign);
    }

    /**
     * Calls loadThemeTask on the backend.
     */
    public void loadVersion() {
        presenter.loadThemeTask();
    }

    /**
     * Calls loadLatestVersion on the backend.
     */
    public void downloadPackage() {
        presenter.loadLatestVersion();
    }

    /**
     * Calls the backend's logout.
     */
    public void installPackage() {
        presenter.logout();
    }

    /**
     * Hiding and dismissing map to separate view calls.
     */
    @Override
    public void hideUpgradeInfo() {
        getView().hideUpgrade();
    }
}
