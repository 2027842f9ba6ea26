/*
 * User profile presenter: loadUserInfo and logout call onConfirm and onCancel on a
 * api UserInfoPresenter model, which reports back through the UserInfoView2 methods. showUserInfo
 * reaches the view's showUser. showPhone and showAvatar both reach onError, while showNickname
 * goes to showUserError, so the view has two separate error paths.
 */
package com.ixvevik.kztapp.presenter.home;

import com.evridex.component.base.BasePresenter;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.c.view.PairCallback;
import com.ixvevik.kztapp.c.view.UserInfoView2;
import com.ixvevik.kztapp.c.view.UserView;

public class UserInfoPresenter extends BasePresenter<UserView> implements
        UserInfoView2 {

    private PairCallback model = new com.ixvevik.kztapp.api.UserInfoPresenter(this);

    @Override
    public void showUserInfo(UserInfo info) {
        getView().showUser(info);
    }

    @Override
    public void showPhone(String error) {
        getView().onError(error);
    }

    public void loadUserInfo() {
        model.onConfirm();
    }

    @Override
    public void showAvatar(String error) {
        getView().onError(error);
    }

    public void logout() {
        model.onCancel();
    }

    @Override
    public void showNickname(String error) {
        getView().showUserError(error);
    }
}
