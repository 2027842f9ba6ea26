/*
 * Binds ClueDraftActivity's views through ButterKnife. The constructor stores seven views on the
 * activity and hooks the right title icon and the back button to target.onClick through debouncing
 * listeners. It also keeps both of those views so unbind can detach them. unbind clears fields and
 * listeners once; a second call throws.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClueDraftActivity_ViewBinding implements Unbinder {
  private ClueDraftActivity target;

  private View backView;

  private View rightIconView;

  @UiThread
  public ClueDraftActivity_ViewBinding(final ClueDraftActivity target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View because the activity uses it only as the anchor for the filter popup.
    target.common_container_line = Utils.findRequiredView(source, R.id.common_container_line, "field 'common_container_line'");
    target.common_title_tv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'common_title_tv'", TextView.class);
    // The right icon is both a field, whose image and visibility init sets, and a click source, so
    // it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.common_iv_right, "field 'common_iv_right' and method 'onClick'");
    target.common_iv_right = Utils.castView(view, R.id.common_iv_right, "field 'common_iv_right'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recycler_layout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recycler_layout'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back button is only a click source and not an activity field.
    view = Utils.findRequiredView(source, R.id.common_container_back_iv, "method 'onClick'");
    backView = view;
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
    ClueDraftActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_container_line = null;
    target.common_title_tv = null;
    target.common_iv_right = null;
    target.recyclerView = null;
    target.recycler_layout = null;
    target.tv_no_data = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous callbacks, which capture the activity.
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
