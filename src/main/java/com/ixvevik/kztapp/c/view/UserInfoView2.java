/*
 * Screen contract that receives user info and a credit score string, each with its own error
 * callback.
 */
package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.user.UserInfo;

public interface UserInfoView2 {

  void showUserInfo(UserInfo info);
  void showCreditScore(String score);
  void showCreditScoreError(String error);
  void showUserInfoError(String error);

}
