/*
 * Binds ChangePswActivity's fields to the views in its layout and sends clicks on four views to
 * the activity's onClick. Each field is looked up by id and type when the binder is built, so a
 * missing or wrongly typed view fails at once rather than later. unbind reverses the work: it
 * clears the fields, then removes the click listeners from the views it kept for that purpose.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null there, which also marks the binder
   * as used up.
   */
  private ChangePswActivity target;

  /**
   * These four fields keep the clicked views only so that unbind can detach their listeners.
   */
  private View view2131297831;

  private View view2131297465;

  private View view2131301574;

  private View view2131297486;

  @UiThread
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from the layout or the view is of
    // another type, with the quoted field name in the message.
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.commonRightTv = Utils.findRequiredViewAsType(source, R.id.common_right_tv, "field 'commonRightTv'", TextView.class);
    target.changeNewPwd = Utils.findRequiredViewAsType(source, R.id.change_new_pwd, "field 'changeNewPwd'", EditText.class);
    target.changeNewPwdTwo = Utils.findRequiredViewAsType(source, R.id.change_new_pwd_two, "field 'changeNewPwdTwo'", EditText.class);
    target.changePhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'changePhone'", TextView.class);
    target.changePhoneCode = Utils.findRequiredViewAsType(source, R.id.change_phone_code, "field 'changePhoneCode'", EditText.class);
    // The send-code view is both a field and a click target, so it is found once as a plain View,
    // cast for the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.txt_send_message, "field 'txtSendMessage' and method 'onClick'");
    target.txtSendMessage = Utils.castView(view, R.id.txt_send_message, "field 'txtSendMessage'", TextView.class);
    view2131301574 = view;
    // A debouncing listener drops a second click that comes before the main thread re-enables
    // clicks, so a fast double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneCodeLayout = Utils.findRequiredViewAsType(source, R.id.phone_code_layout, "field 'phoneCodeLayout'", LinearLayout.class);
    target.changePwdLayout = Utils.findRequiredViewAsType(source, R.id.change_pwd_layout, "field 'changePwdLayout'", LinearLayout.class);
    // The back, confirm and verify views get listeners but are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.common_back_img, "method 'onClick'");
    view2131297831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_code_tv, "method 'onClick'");
    view2131297486 = view;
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
    ChangePswActivity target = this.target;
    // A second call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a call during the clearing
    // also fails fast.
    this.target = null;

    target.commonTitleTv = null;
    target.commonRightTv = null;
    target.changeNewPwd = null;
    target.changeNewPwdTwo = null;
    target.changePhone = null;
    target.changePhoneCode = null;
    target.txtSendMessage = null;
    target.phoneCodeLayout = null;
    target.changePwdLayout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    view2131301574.setOnClickListener(null);
    view2131301574 = null;
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
  }
}
