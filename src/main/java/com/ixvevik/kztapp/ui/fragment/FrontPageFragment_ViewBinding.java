/*
 * Connects FrontPageFragment to its layout with ButterKnife. The constructor looks up each view in
 * source by id, stores typed references in the fragment's fields, and attaches click listeners
 * that all forward to the fragment's single onClick. Every view that gets a listener is also kept
 * in a field of this class, because unbind needs it to detach the listener after the fragment's
 * own fields are cleared. The constructor runs once on the UI thread after the layout exists, and
 * unbind runs exactly once afterwards.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FrontPageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private FrontPageFragment target;

  /**
   * Each View field below holds a view that has a click listener, so unbind can remove the
   * listener. Some of these views also go into fragment fields; tv_public_event, img_scan_code,
   * message and both front_mycareet layouts are reachable only here.
   */
  private View kindLayoutView;

  private View featuredLayoutView;

  private View newdinfoLayoutView;

  private View firstOnClickView;

  private View secondOnClickView;

  private View messageView;

  private View thirdOnClickView;

  private View fourthOnClickView;

  @UiThread
  public FrontPageFragment_ViewBinding(final FrontPageFragment target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field assignment and a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", Banner.class);
    target.selectServiceRecycler = Utils.findRequiredViewAsType(source, R.id.select_service_recycler, "field 'selectServiceRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.frontTop = Utils.findRequiredViewAsType(source, R.id.front_top, "field 'frontTop'", RelativeLayout.class);
    target.frontLayoutTopView = Utils.findRequiredViewAsType(source, R.id.front_layout_top_view, "field 'frontLayoutTopView'", RelativeLayout.class);
    target.frontScroll = Utils.findRequiredViewAsType(source, R.id.front_scroll, "field 'frontScroll'", NestedScrollView.class);
    target.frontNewsRecycler = Utils.findRequiredViewAsType(source, R.id.front_news_recycler, "field 'frontNewsRecycler'", RecyclerView.class);
    // Fetched as a plain View first, so the same instance can be cast for the field, remembered
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.front_kind_layout, "field 'frontKindLayout' and method 'onClick'");
    target.frontKindLayout = Utils.castView(view, R.id.front_kind_layout, "field 'frontKindLayout'", LinearLayout.class);
    kindLayoutView = view;
    // The listener captures target, so every clickable view keeps the fragment reachable until
    // unbind detaches it. DebouncingOnClickListener drops a click that arrives while an earlier
    // one is still being debounced, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views forward here and pass themselves as p0, so
        // FrontPageFragment.onClick must tell them apart, for example by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.front_featured_layout, "field 'frontFeaturedLayout' and method 'onClick'");
    target.frontFeaturedLayout = Utils.castView(view, R.id.front_featured_layout, "field 'frontFeaturedLayout'", LinearLayout.class);
    featuredLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewFlipperKind = Utils.findRequiredViewAsType(source, R.id.viewFlipperKind, "field 'viewFlipperKind'", ViewFlipper.class);
    target.messageNumber = Utils.findRequiredViewAsType(source, R.id.message_number, "field 'messageNumber'", TextView.class);
    target.frontTabLayout = Utils.findRequiredViewAsType(source, R.id.front_tab_layout, "field 'frontTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.front_newdinfo_layout, "field 'frontNewdinfoLayout' and method 'onClick'");
    target.frontNewdinfoLayout = Utils.castView(view, R.id.front_newdinfo_layout, "field 'frontNewdinfoLayout'", RelativeLayout.class);
    newdinfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linNoDataLayout = Utils.findRequiredViewAsType(source, R.id.linNoDataLayout, "field 'linNoDataLayout'", LinearLayout.class);
    // This view and the next four are bound only for clicks; the fragment has no field for any of
    // them.
    view = Utils.findRequiredView(source, R.id.tv_public_event, "method 'onClick'");
    firstOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan_code, "method 'onClick'");
    secondOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.front_mycareet_layout, "method 'onClick'");
    thirdOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.front_mycareet_layout2, "method 'onClick'");
    fourthOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fragment's fields can still be cleared after this.target is
    // nulled. A second call finds null here and throws.
    FrontPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets these views be collected once the layout is discarded.
    // Any later access from the fragment then throws a NullPointerException instead of touching a
    // detached view.
    target.title = null;
    target.temperature = null;
    target.xBanner = null;
    target.selectServiceRecycler = null;
    target.refreshLayout = null;
    target.frontTop = null;
    target.frontLayoutTopView = null;
    target.frontScroll = null;
    target.frontNewsRecycler = null;
    target.frontKindLayout = null;
    target.frontFeaturedLayout = null;
    target.viewFlipper = null;
    target.viewFlipperKind = null;
    target.messageNumber = null;
    target.frontTabLayout = null;
    target.frontNewdinfoLayout = null;
    target.linNoDataLayout = null;

    // Each anonymous listener holds target, so a listener left on a view would keep the fragment
    // alive as long as that view lives.
    kindLayoutView.setOnClickListener(null);
    kindLayoutView = null;
    featuredLayoutView.setOnClickListener(null);
    featuredLayoutView = null;
    newdinfoLayoutView.setOnClickListener(null);
    newdinfoLayoutView = null;
    firstOnClickView.setOnClickListener(null);
    firstOnClickView = null;
    secondOnClickView.setOnClickListener(null);
    secondOnClickView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    thirdOnClickView.setOnClickListener(null);
    thirdOnClickView = null;
    fourthOnClickView.setOnClickListener(null);
    fourthOnClickView = null;
  }
}
