/*
 * Binds the login layout's views into a LoginActivity. Twelve fields are filled from views looked
 * up by id under the root, and twelve views get debouncing click listeners that all call the
 * activity's onClick, which branches on the view id. A view that is both a field and a click
 * target is looked up once and then cast. login_back, protocol_link, user_agreement, link and
 * privacy_policy receive listeners only. Each clicked view is kept in its own field so unbind can
 * remove its listener, and unbind may run only once.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.weight.spinner.NiceSpinner;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which turns a repeated unbind into an exception.
   */
  private LoginActivity target;

  /**
   * One field per clickable view; unbind detaches listeners through these alone, including views
   * the activity keeps no field for.
   */
  private View viewTxtSendMessage;

  private View viewBtnLogin;

  private View viewProtocolCheckBox;

  private View viewBtnLoginEye;

  private View viewTvLoginForgetPassword;

  private View viewTvLoginSms;

  private View viewTvRegister;

  private View viewBack;

  private View viewProtocolLink;

  private View viewUserAgreement;

  private View viewLink;

  private View viewPrivacyPolicy;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type, so a layout that drops one of these ids breaks the screen at construction.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_send_message, "field 'txtSendMessage' and method 'onClick'");
    target.txtSendMessage = Utils.castView(view, R.id.txt_send_message, "field 'txtSendMessage'", TextView.class);
    viewTxtSendMessage = view;
    // Every listener forwards to the same target.onClick, and the activity's switch on the view id
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // passwordLayout is bound as a field only and gets no listener.
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_check_box, "field 'protocolCheckBox' and method 'onClick'");
    target.protocolCheckBox = Utils.castView(view, R.id.protocol_check_box, "field 'protocolCheckBox'", ImageView.class);
    viewProtocolCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_eye, "field 'btnLoginEye' and method 'onClick'");
    target.btnLoginEye = Utils.castView(view, R.id.btn_login_eye, "field 'btnLoginEye'", ImageView.class);
    viewBtnLoginEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword' and method 'onClick'");
    target.tvLoginForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'", TextView.class);
    viewTvLoginForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The spinner row and the spinner are bound as fields only, with no listener.
    target.login_spinner_layout = Utils.findRequiredViewAsType(source, R.id.login_spinner_layout, "field 'login_spinner_layout'", LinearLayout.class);
    target.loginSpinner = Utils.findRequiredViewAsType(source, R.id.login_spinner, "field 'loginSpinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_login_sms, "field 'tvLoginSms' and method 'onClick'");
    target.tvLoginSms = Utils.castView(view, R.id.tv_login_sms, "field 'tvLoginSms'", TextView.class);
    viewTvLoginSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for clicks only and have no activity field.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_link, "method 'onClick'");
    viewProtocolLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The link id goes to onClick like the others; the activity's switch decides what, if
    // anything, it does.
    view = Utils.findRequiredView(source, R.id.link, "method 'onClick'");
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any later use of a bound field in the activity sees null.
    target.etUsername = null;
    target.etPassword = null;
    target.txtSendMessage = null;
    target.passwordLayout = null;
    target.btnLogin = null;
    target.protocolCheckBox = null;
    target.btnLoginEye = null;
    target.tvLoginForgetPassword = null;
    target.login_spinner_layout = null;
    target.loginSpinner = null;
    target.tvLoginSms = null;
    target.tvRegister = null;

    // Each listener is removed before its reference is dropped, so a click arriving afterwards no
    // longer reaches the unbound activity.
    viewTxtSendMessage.setOnClickListener(null);
    viewTxtSendMessage = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewProtocolCheckBox.setOnClickListener(null);
    viewProtocolCheckBox = null;
    viewBtnLoginEye.setOnClickListener(null);
    viewBtnLoginEye = null;
    viewTvLoginForgetPassword.setOnClickListener(null);
    viewTvLoginForgetPassword = null;
    viewTvLoginSms.setOnClickListener(null);
    viewTvLoginSms = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewProtocolLink.setOnClickListener(null);
    viewProtocolLink = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
