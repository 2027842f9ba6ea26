/*
 * Wires ChangePhoneActivity's two text fields and its three clickable views (back, change phone,
 * verify). All three views forward to the single onClick(View) through debouncing listeners.
 * unbind clears the fields and listeners and may be called only once.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call throws.
   */
  private ChangePhoneActivity target;

  /**
   * Kept only so unbind can detach the listeners; none of these clickable views has a field in the
   * activity.
   */
  private View backView;

  private View changePhoneView;

  private View verifyView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view is not a TextView.
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_layout, "method 'onClick'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_layout, "method 'onClick'");
    verifyView = view;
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
    // Reading target into a local lets the field be cleared before the activity's views are
    // nulled.
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTv = null;
    target.bindPhone = null;

    backView.setOnClickListener(null);
    backView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
