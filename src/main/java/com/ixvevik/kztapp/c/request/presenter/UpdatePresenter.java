/*
 * Drives version reports and checks, theme loading and the forced logout through the api
 * VersionPresenter, and passes upgrade information and their results on to an UpgradeView. Four public methods each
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
    public void showReportVersionError(String message) {
    }

    /**
     * Upgrade messages are shown through onError.
     */
    @Override
    public void showUpgradeMessage(String message) {
        getView().onError(message);
    }

    @Override
    public void onForcedLogout() {
        getView().showForcedLogout();
    }

    /**
     * phone and versionName pass unchanged to reportVersion.
     */
    public void reportVersion(String phone, String versionName) {
        presenter.reportVersion(phone, versionName);
    }

    /**
     * Calls loadThemeTask on the backend.
     */
    public void loadThemeTask() {
        presenter.loadThemeTask();
    }

    /**
     * Calls loadLatestVersion on the backend.
     */
    public void loadLatestVersion() {
        presenter.loadLatestVersion();
    }

    /**
     * Calls the backend's logout.
     */
    public void logout() {
        presenter.logout();
    }

    /**
     * A reported version and a forced logout map to separate view calls.
     */
    @Override
    public void onVersionReported() {
        getView().onVersionReported();
    }
}
