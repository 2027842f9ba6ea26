/*
 * Fills ReminderNotFoundActivity's tvTitle, commonIvRight and commonTitleTv from the source view,
 * and sends back-icon taps to its onClick through a debouncing listener. unbind clears those
 * fields and the listener, and it throws on a second call. The ids for tvTitle and commonIvRight
 * come from the R classes of other modules, so the layout must contain views with those ids.
 */
package com.ixvevik.kztapp.ui.activity.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ReminderNotFoundActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to reject a second call.
   */
  private ReminderNotFoundActivity target;

  /**
   * The activity has no field for the back icon, so it is kept here to detach its listener later.
   */
  private View leftIconView;

  @UiThread
  public ReminderNotFoundActivity_ViewBinding(final ReminderNotFoundActivity target, View source
      ) {
    this.target = target;

    View view;
    // A required lookup throws with the field name when the id is absent or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.baidu.map.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commonIvRight = Utils.findRequiredViewAsType(source, com.evridex.jsbridgesdk.R.id.common_iv_right, "field 'commonIvRight'", ImageView.class);
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_left_iv, "method 'onClick'");
    leftIconView = view;
    // The debounced listener ignores quick repeat taps, so onClick does not set the result and
    // finish twice.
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
    ReminderNotFoundActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.commonIvRight = null;
    target.commonTitleTv = null;

    // Removing the listener lets go of the anonymous listener that captured the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
