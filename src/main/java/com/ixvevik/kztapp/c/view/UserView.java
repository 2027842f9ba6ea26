/*
 * An ErrorView subtype that shows one UserInfo object or a credit score string.
 */
package com.ixvevik.kztapp.c.view;

import com.evridex.component.base.ErrorView;
import com.ixvevik.kztapp.bean.result.user.UserInfo;

/**
 * 用户视图
 */
public interface UserView extends ErrorView {
    void showUser(UserInfo userInfo);

    void showCreditScore(String score);
}
