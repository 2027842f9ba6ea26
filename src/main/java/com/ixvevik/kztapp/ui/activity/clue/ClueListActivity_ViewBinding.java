/*
 * Connects ClueListActivity to its layout: the constructor looks up each required view in source
 * by id and stores it in the activity's fields. It also routes clicks on five views to the
 * activity's onClick. Those clickable views are kept here so that unbind can detach their
 * listeners and drop every reference. The constructor must run on the UI thread before the
 * activity uses any bound field, and unbind may run only once.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClueListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ClueListActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewBack;

  private View viewCommonTvRight;

  private View viewCommonRightTv;

  private View viewCommonRightLayout;

  private View viewDraft;

  @UiThread
  public ClueListActivity_ViewBinding(final ClueListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so a changed id shows up at bind time and not later as a null field.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.common_container_line = Utils.findRequiredView(source, R.id.common_container_line, "field 'common_container_line'");
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.recycler_layout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recycler_layout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_top_count_tips = Utils.findRequiredViewAsType(source, R.id.tv_top_count_tips, "field 'tv_top_count_tips'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", AppCompatEditText.class);
    // All five clickable views share target.onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after an accepted one, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_tv_right, "method 'onClick'");
    viewCommonTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right_tv, "method 'onClick'");
    viewCommonRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right_layout, "method 'onClick'");
    viewCommonRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draft, "method 'onClick'");
    viewDraft = view;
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
    ClueListActivity target = this.target;
    // A second call finds target already null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from holding views once the layout is gone.
    target.root = null;
    target.common_container_line = null;
    target.tab_layout = null;
    target.recycler_layout = null;
    target.recyclerView = null;
    target.tv_no_data = null;
    target.tv_top_count_tips = null;
    target.refreshLayout = null;
    target.editText = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommonTvRight.setOnClickListener(null);
    viewCommonTvRight = null;
    viewCommonRightTv.setOnClickListener(null);
    viewCommonRightTv = null;
    viewCommonRightLayout.setOnClickListener(null);
    viewCommonRightLayout = null;
    viewDraft.setOnClickListener(null);
    viewDraft = null;
  }
}
