/*
 * Carries three independent login-state flags, all false by default; nothing keeps isLogin and
 * isLogout exclusive, so senders must set both.
 */
package com.ixvevik.kztapp.bean.result.user;

public class LoginStatus {
    private boolean isLogout;//退出登录为true
    private boolean isLogin;//登录为true
    private boolean isShowHomeTab;//true回到首页

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public boolean isShowHomeTab() {
        return isShowHomeTab;
    }

    /**
     * Setter names drop the is prefix, so bean tools see properties named login, logout and
     * showHomeTab.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public void setShowHomeTab(boolean showHomeTab) {
        isShowHomeTab = showHomeTab;
    }
}
