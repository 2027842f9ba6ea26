/*
 * Binds SettingAccountPwdActivity's title and attaches click listeners to the back, change
 * password, forget password and log out views, all of which call the activity's onClick. The
 * clickable views are kept only here, for unbind, which clears the title field, detaches the four
 * listeners, and may run only once.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class SettingAccountPwdActivity_ViewBinding implements Unbinder {
  private SettingAccountPwdActivity target;

  private View changePasswordView;

  private View forgetPasswordView;

  private View logOutView;

  private View backView;

  /**
   * The four click targets have no fields in the activity, so only the title is assigned there; a
   * missing id throws during lookup.
   */
  @UiThread
  public SettingAccountPwdActivity_ViewBinding(final SettingAccountPwdActivity target, View source
  ) {
    this.target = target;

    View view;
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onClick'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out, "method 'onClick'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAccountPwdActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTv = null;

    backView.setOnClickListener(null);
    backView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
