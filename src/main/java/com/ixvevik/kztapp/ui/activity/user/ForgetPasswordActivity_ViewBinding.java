/*
 * Connects the forget-password screen's views to the fields of a ForgetPasswordActivity, and sends
 * clicks on the send-message text, the next button and the back view to the activity's single
 * onClick method. The constructor looks each view up by id under the given root. It keeps the
 * three clickable views so that unbind can later detach their listeners and drop every reference.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.view.View;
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a second unbind call is detected.
   */
  private ForgetPasswordActivity target;

  private View viewTxtSendMessage;

  private View viewForgetNext;

  private View viewBack;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.forgetSpinner = Utils.findRequiredViewAsType(source, R.id.forget_spinner, "field 'forgetSpinner'", NiceSpinner.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", AppCompatEditText.class);
    // The same view serves as both the field value and the click source, so it is fetched once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.txt_send_message, "field 'txtSendMessage' and method 'onClick'");
    target.txtSendMessage = Utils.castView(view, R.id.txt_send_message, "field 'txtSendMessage'", TextView.class);
    viewTxtSendMessage = view;
    // The debouncing listener forwards to target.onClick, so the activity has to tell these views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_next, "field 'forgetNext' and method 'onClick'");
    target.forgetNext = Utils.castView(view, R.id.forget_next, "field 'forgetNext'", AppCompatButton.class);
    viewForgetNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets a listener but no field, so only this binding holds a reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    ForgetPasswordActivity target = this.target;
    // A repeated unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTv = null;
    target.forgetSpinner = null;
    target.etUsername = null;
    target.etSms = null;
    target.txtSendMessage = null;
    target.forgetNext = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    viewTxtSendMessage.setOnClickListener(null);
    viewTxtSendMessage = null;
    viewForgetNext.setOnClickListener(null);
    viewForgetNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
