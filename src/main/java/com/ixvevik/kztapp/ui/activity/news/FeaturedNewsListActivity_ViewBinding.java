/*
 * Looks up FeaturedNewsListActivity's views by ID in the given root and assigns them to its
 * fields. Taps on the back button are routed to the activity's onClick. unbind releases these
 * references and may run only once, because a second call finds target null and throws.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeaturedNewsListActivity_ViewBinding implements Unbinder {
  private FeaturedNewsListActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View backView;

  @UiThread
  public FeaturedNewsListActivity_ViewBinding(final FeaturedNewsListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view has another type; the string names the field in that
    // error.
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.featuredNewsRecycler = Utils.findRequiredViewAsType(source, R.id.featured_news_recycler, "field 'featuredNewsRecycler'", RecyclerView.class);
    target.featuredRefreshLayout = Utils.findRequiredViewAsType(source, R.id.featured_refresh_layout, "field 'featuredRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.common_iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedNewsListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.commonTitleTv = null;
    target.featuredNewsRecycler = null;
    target.featuredRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
