/*
 * Binds the clue detail screen's views into fields of ClueListDetailActivity and sends clicks on
 * the right title text and on the back layout to the activity's onClick. The constructor must run
 * after the activity's layout is in source, because every lookup is required and fails when an id
 * is missing. unbind undoes all of it and may be called once; the target field being null marks
 * the binding as cleared.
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

public class ClueListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind so that a second unbind can be
   * detected.
   */
  private ClueListDetailActivity target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View backView;

  private View rightView;

  @UiThread
  public ClueListDetailActivity_ViewBinding(final ClueListDetailActivity target, View source) {
    this.target = target;

    View view;
    target.common_title_tv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'common_title_tv'", TextView.class);
    // Looked up once as a plain View, so the same instance is cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.common_tv_right, "field 'common_tv_right' and method 'onClick'");
    target.common_tv_right = Utils.castView(view, R.id.common_tv_right, "field 'common_tv_right'", TextView.class);
    rightView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onClick once; the activity tells sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.clue_detail_lin_root, "field 'root'", LinearLayout.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_situation = Utils.findRequiredViewAsType(source, R.id.tv_situation, "field 'tv_situation'", TextView.class);
    target.tv_create_name = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tv_create_name'", TextView.class);
    target.tv_create_date = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tv_create_date'", TextView.class);
    target.tv_report_date = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tv_report_date'", TextView.class);
    target.tv_update_date = Utils.findRequiredViewAsType(source, R.id.tv_update_date, "field 'tv_update_date'", TextView.class);
    target.recycler_view_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recycler_view_pic'", RecyclerView.class);
    target.recycler_view_video = Utils.findRequiredViewAsType(source, R.id.recycler_view_video, "field 'recycler_view_video'", RecyclerView.class);
    target.recycler_personnel = Utils.findRequiredViewAsType(source, R.id.recycler_personnel, "field 'recycler_personnel'", RecyclerView.class);
    // The back layout has no field of its own; only its listener is bound, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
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
    // The target is copied and the field nulled before clearing, so calling unbind twice throws
    // instead of running again.
    ClueListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_title_tv = null;
    target.common_tv_right = null;
    target.root = null;
    target.tv_id = null;
    target.tv_status = null;
    target.iv_status = null;
    target.tv_situation = null;
    target.tv_create_name = null;
    target.tv_create_date = null;
    target.tv_report_date = null;
    target.tv_update_date = null;
    target.recycler_view_pic = null;
    target.recycler_view_video = null;
    target.recycler_personnel = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbind.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
