/*
 * ButterKnife binding for DevelopedActivity: the constructor finds the title TextView and the
 * clickable view inside the given source, stores the TextView in the activity's field and attaches
 * a debounced listener that calls onClick. unbind reverses both steps.
 */
package com.ixvevik.kztapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class DevelopedActivity_ViewBinding implements Unbinder {
  private DevelopedActivity target;

  private View backView;

  @UiThread
  public DevelopedActivity_ViewBinding(final DevelopedActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_left_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopedActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
