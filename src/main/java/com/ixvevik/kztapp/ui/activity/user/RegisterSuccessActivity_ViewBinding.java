/*
 * Injects the title and tip views of RegisterSuccessActivity and sends clicks on the back and
 * finish views to its onClick. The constructor does all lookups and stores the clickable views.
 * unbind must run exactly once afterwards to clear the fields and remove both listeners.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity activity;

  /**
   * Kept only so unbind can detach listeners; the activity has no fields for these two views.
   */
  private View backView;

  private View finishView;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    activity.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // Throws during construction if the layout lacks this id, so a missing view fails at bind
    // time, not on click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Both listeners forward to the same onClick, which tells the back and finish views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.finish_button, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  /**
   * Clearing the activity reference first makes a second call throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccessActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvTitle = null;
    activity.tv_tips = null;

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through the view.
    backView.setOnClickListener(null);
    backView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
