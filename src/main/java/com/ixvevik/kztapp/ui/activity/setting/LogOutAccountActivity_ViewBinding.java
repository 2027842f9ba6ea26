/*
 * Connects LogOutAccountActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields, and gives the next button, the send button and the back view click
 * listeners that all forward to the activity's single onClick. The three clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears the activity's fields and
 * listeners and may run only once.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class LogOutAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and the null value also marks that unbinding
   * already happened.
   */
  private LogOutAccountActivity target;

  private View forgetNextView;

  private View sendMessageView;

  private View backView;

  /**
   * Must run on the UI thread. The Utils lookups throw an exception naming the field when an id is
   * missing from source or a view has the wrong type.
   */
  @UiThread
  public LogOutAccountActivity_ViewBinding(final LogOutAccountActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.logOutRecycler = Utils.findRequiredViewAsType(source, R.id.log_out_recycler, "field 'logOutRecycler'", RecyclerView.class);
    // For a view that is both a field and a click target, the raw view is found first, kept for
    // unbind, cast into the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.log_out_forget_next, "field 'logOutForgetNext' and method 'onClick'");
    target.logOutForgetNext = Utils.castView(view, R.id.log_out_forget_next, "field 'logOutForgetNext'", AppCompatButton.class);
    forgetNextView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.logOutHint = Utils.findRequiredViewAsType(source, R.id.log_out_hint, "field 'logOutHint'", LinearLayout.class);
    target.reasonCancellation = Utils.findRequiredViewAsType(source, R.id.reason_cancellation, "field 'reasonCancellation'", TextView.class);
    target.logOutChangePhone = Utils.findRequiredViewAsType(source, R.id.log_out_change_phone, "field 'logOutChangePhone'", TextView.class);
    target.logOutChangePhoneCode = Utils.findRequiredViewAsType(source, R.id.log_out_change_phone_code, "field 'logOutChangePhoneCode'", EditText.class);
    target.logOutPhoneCodeLayout = Utils.findRequiredViewAsType(source, R.id.log_out_phone_code_layout, "field 'logOutPhoneCodeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.log_out_send_message, "field 'logOutSendMessage' and method 'onClick'");
    target.logOutSendMessage = Utils.castView(view, R.id.log_out_send_message, "field 'logOutSendMessage'", TextView.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back has no field in the activity, so only its listener reference is kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    LogOutAccountActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTv = null;
    target.logOutRecycler = null;
    target.logOutForgetNext = null;
    target.logOutHint = null;
    target.reasonCancellation = null;
    target.logOutChangePhone = null;
    target.logOutChangePhoneCode = null;
    target.logOutPhoneCodeLayout = null;
    target.logOutSendMessage = null;

    // Listeners are removed through the stored views because the activity fields were just set to
    // null, and removing them drops the anonymous listeners' reference to the activity.
    forgetNextView.setOnClickListener(null);
    forgetNextView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
