/*
 * Static helpers that open an activity from a Context, with an optional login check.
 */
package com.ixvevik.kztapp.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;

public class ActivityNavigator {

  /**
   * Pass an Activity context, since no FLAG_ACTIVITY_NEW_TASK is set on the intent.
   */
  public static void startActivity(Context context, Class<?> targetClass) {
    context.startActivity(new Intent(context, targetClass));
  }

  public static void startActivityIfLoggedIn(Context context, Class<?> targetClass) {
    // The user counts as logged in only when user info exists and its bgToken is non-empty.
    // Otherwise LoginActivity opens instead, and the target class is not passed along.
    if (UserManager.getUserInfo() != null && !TextUtils.isEmpty(UserManager.getUserInfo().getBgToken())) {
      context.startActivity(new Intent(context, targetClass));
    } else {
      context.startActivity(new Intent(context, LoginActivity.class));
    }
  }
}
