/*
 * Routed IAuthApi implementation that other modules reach through the router path. Each method
 * forwards to the LoginManager singleton, SettingManager or DefaultNumberStore and adds no logic
 * of its own, so behaviour and threading come from those classes.
 */
package com.taltanix.auth.feature.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.auth.feature.contact.DefaultNumberStore;
import com.taltanix.auth.feature.manager.LoginManager;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.callback.OfflineStatusListener;
import com.taltanix.mpublic.router.api.IAuthApi;

import app.net.callback.RequestStateListener;

/**
 * ARouter registers this class under this path, so callers can look it up by path instead of
 * referencing the class.
 */
@Route(path = "/authSdk/api")
public class AuthApi implements IAuthApi {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public String getImeiNum(String account) {
        // Returns the result of LoginManager.buildUserKey for the given account, not the IMEI itself.
        return LoginManager.getInstance().buildUserKey(account);
    }

    @Override
    public ContactInfo getMyContactInfo() {
        return LoginManager.getInstance().getContactInfo();
    }

    @Override
    public void refreshMyContactInfo(ContactInfo contactInfo) {
        LoginManager.getInstance().setContactInfo(contactInfo);
    }

    @Override
    public void alterPassword(String oldPassword, String newPassword) {
        LoginManager.getInstance().changePassword(oldPassword, newPassword);
    }

    @Override
    public void login(String account, String password, String imei, boolean autoLogin, OnRequestResultListener listener) {
        LoginManager.getInstance().loginWithServer(account, password, imei, autoLogin, listener);
    }

    @Override
    public void loginByToken(String token, String imei, OnRequestResultListener listener) {
        LoginManager.getInstance().login(token, imei, listener);
    }

    @Override
    public String getServerHost() {
        // Reads SERVER_IP1, which is a different key from the SERVER_IP used to build the address
        // at module startup. The port below likewise reads SERVER_PORT1.
        return SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_IP1);
    }

    @Override
    public String getServerPort() {
        return SettingManager.getInstance().getValue(SettingManager.SettingKey.SERVER_PORT1);
    }

    @Override
    public void logout(OnRequestResultListener listener) {
        // The single-argument form passes true as unregisterIntercom, so it matches calling the two-argument
        // form with true.
        LoginManager.getInstance().logout(listener, true);
    }

    @Override
    public void logout(OnRequestResultListener listener, boolean unregisterIntercom) {
        LoginManager.getInstance().logout(listener, unregisterIntercom);
    }

    @Override
    public void getCaptcha(String account, OnRequestResultListener listener) {
        // The captcha request is routed through queryAccount on LoginManager.
        LoginManager.getInstance().queryAccount(account, listener);
    }

    @Override
    public void resetPassword(String account, String captcha, String password, OnRequestResultListener listener) {
        // The password reset passes account, captcha and new password to LoginManager.sendRequest
        // in that order.
        LoginManager.getInstance().sendRequest(account, captcha, password, listener);
    }

    @Override
    public void saveServerUrlData(String host, String port, String standbyHost, String standbyPort, boolean useStandby) {
        LoginManager.getInstance().setServerConfig(host, port, standbyHost, standbyPort, useStandby);

    }

    @Override
    public void getAppConfigurationAndSave(RequestStateListener listener) {
        // This only registers the listener with LoginManager; no configuration request is made
        // directly here.
        LoginManager.getInstance().registerCallback(listener);
    }

    @Override
    public void reconnection(OfflineStatusListener listener) {
        LoginManager.getInstance().checkAndReconnect(listener);
    }

    @Override
    public String getDefaultNumber() {
        return DefaultNumberStore.getDefaultNumber();
    }
}
