/*
 * Connects PackingActivity's annotated fields and click handler to views in its layout, and undoes
 * this on unbind. The constructor looks up each view by id, casts it to the field's type and
 * installs listeners that forward to target.onClick. unbind clears those fields and listeners and
 * can run only once.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class PackingActivity_ViewBinding implements Unbinder {
  private PackingActivity target;

  /**
   * Kept so unbind can remove this view's listener later.
   */
  private View viewRight;

  private View viewCancel;

  @UiThread
  public PackingActivity_ViewBinding(final PackingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws an exception naming the field and method if the layout has no tv_right view.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewRight = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not toggle editing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewCancel = view;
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
    PackingActivity target = this.target;
    // The first unbind set target to null, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_right = null;
    target.recyclerView = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
