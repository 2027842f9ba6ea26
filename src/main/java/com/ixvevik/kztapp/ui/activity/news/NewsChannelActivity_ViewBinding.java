/*
 * Looks up NewsChannelActivity's four views by ID in the given root and assigns them to its
 * fields. Taps on the cancel and submit text views go to its single onClick, which tells them
 * apart by view ID. unbind clears the fields and both listeners and may be called once; a second
 * call throws because target is already null.
 */
package com.ixvevik.kztapp.ui.activity.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class NewsChannelActivity_ViewBinding implements Unbinder {
  private NewsChannelActivity target;

  /**
   * Held here rather than read back from the activity, so the listener can still be removed after
   * the activity's field is cleared.
   */
  private View cancelView;

  private View submitView;

  @UiThread
  public NewsChannelActivity_ViewBinding(final NewsChannelActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and then cast, since it serves both as a click target
    // and as a typed field.
    view = Utils.findRequiredView(source, R.id.news_channel_cancel, "field 'newsChannelCancel' and method 'onClick'");
    target.newsChannelCancel = Utils.castView(view, R.id.news_channel_cancel, "field 'newsChannelCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so onClick can switch on its ID.
        target.onClick(p0);
      }
    });
    target.newsChannelTitle = Utils.findRequiredViewAsType(source, R.id.news_channel_title, "field 'newsChannelTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_channel_submit, "field 'newsChannelSubmit' and method 'onClick'");
    target.newsChannelSubmit = Utils.castView(view, R.id.news_channel_submit, "field 'newsChannelSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newsChannelRecycler = Utils.findRequiredViewAsType(source, R.id.news_channel_recycler, "field 'newsChannelRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsChannelActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a repeated unbind hits the exception above.
    this.target = null;

    target.newsChannelCancel = null;
    target.newsChannelTitle = null;
    target.newsChannelSubmit = null;
    target.newsChannelRecycler = null;

    // The anonymous listeners capture target, so removing them ends the views' link to the
    // activity through this binding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
