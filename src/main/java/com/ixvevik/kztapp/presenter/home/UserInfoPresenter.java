/*
 * User profile presenter: loadCreditScore and loadUserInfo call the methods of the same name on a
 * api UserInfoPresenter model, which reports back through the UserInfoView2 methods. showUserInfo
 * reaches the view's showUser. showUserInfoError and showCreditScoreError both reach onError, while
 * showCreditScore goes to the view's showCreditScore.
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
    public void showUserInfoError(String error) {
        getView().onError(error);
    }

    public void loadCreditScore() {
        model.loadCreditScore();
    }

    @Override
    public void showCreditScoreError(String error) {
        getView().onError(error);
    }

    public void loadUserInfo() {
        model.loadUserInfo();
    }

    @Override
    public void showCreditScore(String score) {
        getView().showCreditScore(score);
    }
}
