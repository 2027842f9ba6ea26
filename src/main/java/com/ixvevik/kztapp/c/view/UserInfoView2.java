package com.ixvevik.kztapp.c.view;

import com.ixvevik.kztapp.bean.result.user.UserInfo;

public interface UserInfoView2 {

  void showUserInfo(UserInfo info);
  void showNickname(String nickname);
  void showAvatar(String avatar);
  void showPhone(String phone);

}
