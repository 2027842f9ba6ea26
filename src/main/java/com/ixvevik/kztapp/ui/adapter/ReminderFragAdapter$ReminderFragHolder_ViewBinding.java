/*
 * Wires the five view fields of a ReminderFragHolder to views found by id under the row view, and
 * clears them again on unbind. The constructor fills every field, and unbind can run only once,
 * after which target is null.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ReminderFragAdapter$ReminderFragHolder_ViewBinding implements Unbinder {
  private ReminderFragAdapter.ReminderFragHolder target;

  @UiThread
  public ReminderFragAdapter$ReminderFragHolder_ViewBinding(ReminderFragAdapter.ReminderFragHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // so the row layout must contain all five ids with matching widget types.
    target.tvTitleDate = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tvTitleDate'", TextView.class);
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.lnMore = Utils.findRequiredViewAsType(source, R.id.ln_more, "field 'lnMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderFragAdapter.ReminderFragHolder target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDate = null;
    target.imIcon = null;
    target.tvTitle = null;
    target.tvContext = null;
    target.lnMore = null;
  }
}
