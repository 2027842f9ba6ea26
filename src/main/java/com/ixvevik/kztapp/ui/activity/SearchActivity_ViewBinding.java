/*
 * Connects SearchActivity's bound fields and its onClick handler to the views in the inflated
 * layout. The constructor finds each id in source, casts the view to the field's type and assigns
 * it; a missing view or one of the wrong type throws with a message naming the field. Six views
 * also get a DebouncingOnClickListener that forwards to target.onClick. unbind undoes all of this:
 * it nulls every field, detaches the six listeners and drops its own references.
 */
package com.ixvevik.kztapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evridex.component.view.ZFlowLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * One instance serves one activity. Binding happens in the constructor and ends with unbind.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the binding as already cleared.
   */
  private SearchActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners later, including
   * the ones that have no activity field.
   */
  private View viewEditText;

  private View viewZxMore;

  private View viewYyMore;

  private View viewHistoryClear;

  private View viewBack;

  private View viewSubmit;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The input is both a field and a click target, so it is found as a plain View, then cast, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.search_et_input, "field 'editText' and method 'onClick'");
    target.editText = Utils.castView(view, R.id.search_et_input, "field 'editText'", AppCompatEditText.class);
    viewEditText = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only fill a field use findRequiredViewAsType, which finds and casts the view in
    // one step.
    target.historyFl = Utils.findRequiredViewAsType(source, R.id.search_history_flowlayout, "field 'historyFl'", ZFlowLayout.class);
    target.search_lin_history = Utils.findRequiredViewAsType(source, R.id.search_lin_history, "field 'search_lin_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_history_im_clear, "field 'search_history_im_clear' and method 'onClick'");
    target.search_history_im_clear = Utils.castView(view, R.id.search_history_im_clear, "field 'search_history_im_clear'", ImageView.class);
    viewHistoryClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.search_lin_list = Utils.findRequiredViewAsType(source, R.id.search_lin_list, "field 'search_lin_list'", LinearLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.search_tablayout, "field 'tab_layout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.search_tv_no_data = Utils.findRequiredViewAsType(source, R.id.search_tv_no_data, "field 'search_tv_no_data'", TextView.class);
    target.zh_nested_scroll = Utils.findRequiredViewAsType(source, R.id.zh_nested_scroll, "field 'zh_nested_scroll'", NestedScrollView.class);
    target.recycler_view_zh_zx = Utils.findRequiredViewAsType(source, R.id.search_recycler_view_zh_zx, "field 'recycler_view_zh_zx'", RecyclerView.class);
    target.recycler_view_zh_yy = Utils.findRequiredViewAsType(source, R.id.search_recycler_view_zh_yy, "field 'recycler_view_zh_yy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_list_zx_more, "field 'search_list_zx_more' and method 'onClick'");
    target.search_list_zx_more = Utils.castView(view, R.id.search_list_zx_more, "field 'search_list_zx_more'", LinearLayout.class);
    viewZxMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_list_yy_more, "field 'search_list_yy_more' and method 'onClick'");
    target.search_list_yy_more = Utils.castView(view, R.id.search_list_yy_more, "field 'search_list_yy_more'", LinearLayout.class);
    viewYyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.search_list_zx_lin = Utils.findRequiredViewAsType(source, R.id.search_list_zx_lin, "field 'search_list_zx_lin'", LinearLayout.class);
    target.recycler_view_zx = Utils.findRequiredViewAsType(source, R.id.search_recycler_view_zx, "field 'recycler_view_zx'", RecyclerView.class);
    target.search_list_yy_lin = Utils.findRequiredViewAsType(source, R.id.search_list_yy_lin, "field 'search_list_yy_lin'", LinearLayout.class);
    target.recycler_view_yy = Utils.findRequiredViewAsType(source, R.id.search_recycler_view_yy, "field 'recycler_view_yy'", RecyclerView.class);
    // The back and submit views bind only the click method, so nothing is assigned to the activity
    // and they are kept only in viewBack and viewSubmit.
    view = Utils.findRequiredView(source, R.id.search_tv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_submit, "method 'onClick'");
    viewSubmit = view;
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
    SearchActivity target = this.target;
    // A second call to unbind fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding no longer reaches the activity even if a
    // later step throws.
    this.target = null;

    // Nulling each field stops the activity from holding views after unbind.
    target.editText = null;
    target.historyFl = null;
    target.search_lin_history = null;
    target.search_history_im_clear = null;
    target.search_lin_list = null;
    target.tab_layout = null;
    target.refreshLayout = null;
    target.search_tv_no_data = null;
    target.zh_nested_scroll = null;
    target.recycler_view_zh_zx = null;
    target.recycler_view_zh_yy = null;
    target.search_list_zx_more = null;
    target.search_list_yy_more = null;
    target.search_list_zx_lin = null;
    target.recycler_view_zx = null;
    target.search_list_yy_lin = null;
    target.recycler_view_yy = null;

    // Each listener is removed so that the views no longer reference the anonymous listeners that
    // capture the activity.
    viewEditText.setOnClickListener(null);
    viewEditText = null;
    viewHistoryClear.setOnClickListener(null);
    viewHistoryClear = null;
    viewZxMore.setOnClickListener(null);
    viewZxMore = null;
    viewYyMore.setOnClickListener(null);
    viewYyMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
