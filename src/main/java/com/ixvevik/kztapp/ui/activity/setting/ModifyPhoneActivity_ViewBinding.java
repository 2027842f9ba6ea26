/*
 * Binds ModifyPhoneActivity's title, two input fields, send button and finish button from the
 * inflated layout, and routes clicks on send, finish and back to the activity's onClick. unbind
 * clears those fields, detaches the three listeners, and can run only once.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View sendMessageView;

  private View carryOutView;

  private View backView;

  /**
   * The Utils lookups throw when an id is missing or a view has the wrong type, and the message
   * names the field.
   */
  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.modifyNewPhone = Utils.findRequiredViewAsType(source, R.id.modify_new_phone, "field 'modifyNewPhone'", EditText.class);
    target.modifyCode = Utils.findRequiredViewAsType(source, R.id.modify_code, "field 'modifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_send_message, "field 'modify_send_message' and method 'onClick'");
    target.modify_send_message = Utils.castView(view, R.id.modify_send_message, "field 'modify_send_message'", TextView.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The finish button is also kept in carryOutView so that unbind can remove its listener; the
    // activity itself toggles its enabled state through the field.
    view = Utils.findRequiredView(source, R.id.modify_carry_out, "field 'modify_carry_out' and method 'onClick'");
    target.modify_carry_out = Utils.castView(view, R.id.modify_carry_out, "field 'modify_carry_out'", AppCompatButton.class);
    carryOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    ModifyPhoneActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTv = null;
    target.modifyNewPhone = null;
    target.modifyCode = null;
    target.modify_send_message = null;
    target.modify_carry_out = null;

    // Listeners are removed through the stored views, not the activity fields, because those
    // fields were just set to null.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    carryOutView.setOnClickListener(null);
    carryOutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
