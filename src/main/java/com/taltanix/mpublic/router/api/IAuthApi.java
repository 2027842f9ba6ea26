/*
 * Declares the login and account contract that the auth module implements as an ARouter provider,
 * which callers reach through Api.getApiAuth(). Server operations report back through
 * OnRequestResultListener or RequestStateListener instead of returning values, while the plain
 * getters answer at once.
 */
package com.taltanix.mpublic.router.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.callback.OfflineStatusListener;

import app.net.callback.RequestStateListener;

/**
 * 登录相关接口
 * */
public interface IAuthApi extends IProvider {

    void reconnection(OfflineStatusListener listener);

    boolean isLogin();

    String getImeiNum(String account) ;

    /**
     * 获取当前用户信息
     * @return 用户{@link ContactInfo}
     * */
    ContactInfo getMyContactInfo();

    void alterPassword(String oldP,String newP);

    void login(String userName, String passWord, String imei, boolean isAutoLogin, OnRequestResultListener onRequestResultListener);

    void loginByToken(String token,String imei,final OnRequestResultListener onRequestResultListener);

    void logout(OnRequestResultListener onRequestResultListener);
    /**
     * This second logout overload adds unregisterIntercom. The single-argument form leaves that choice to the
     * implementation.
     */
    void logout(final OnRequestResultListener onRequestResultListener,boolean unregisterIntercom);

    void getCaptcha(String account,OnRequestResultListener onRequestResultListener);
    
    void resetPassword(String phone,String captcha,String password,OnRequestResultListener onRequestResultListener);

    void refreshMyContactInfo(ContactInfo contactInfo);
    String getServerPort();

    String getServerHost();
    
    void getAppConfigurationAndSave(RequestStateListener requestStateListener);
    
    void saveServerUrlData(String host, String port, String standbyHost, String standbyPort, boolean useStandby);
    
    String getDefaultNumber();

}
