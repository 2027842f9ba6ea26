/*
 * Connects MsgDetailsActivity to its layout. The constructor finds each required view in the
 * source view by id, casts it and stores it in the activity's fields, then routes back-icon taps
 * to the activity's onClick. unbind undoes this by nulling those fields and removing the listener,
 * and it may run only once.
 */
package com.ixvevik.kztapp.ui.activity.msg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class MsgDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private MsgDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View leftIconView;

  @UiThread
  public MsgDetailsActivity_ViewBinding(final MsgDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or has the wrong view type; the quoted text
    // names the field in that error.
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.msgSource = Utils.findRequiredViewAsType(source, R.id.msg_source, "field 'msgSource'", TextView.class);
    target.msgTime = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msgTime'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    // The back icon is looked up only for its click, so its description names the method instead
    // of a field.
    view = Utils.findRequiredView(source, R.id.common_left_iv, "method 'onClick'");
    leftIconView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not call onClick
    // twice in a row.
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
    MsgDetailsActivity target = this.target;
    // After the first unbind target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTv = null;
    target.msgTitle = null;
    target.msgSource = null;
    target.msgTime = null;
    target.msgContent = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
