/*
 * Binds PackingDetailActivity's title, pack number, tube count and tube list views to its layout,
 * and routes cancel and add clicks to its onClick. A view missing from the layout throws with the
 * quoted description. unbind clears the fields, removes both listeners and throws if called again.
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

public class PackingDetailActivity_ViewBinding implements Unbinder {
  private PackingDetailActivity target;

  /**
   * Held so unbind can remove its listener, and the same goes for viewAdd.
   */
  private View viewCancel;

  private View viewAdd;

  @UiThread
  public PackingDetailActivity_ViewBinding(final PackingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The list's layout id is rv_packing_detail even though the field is named recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_packing_detail, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewAdd = view;
    // Debounced so a quick double tap on add does not open the add screen twice.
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
    PackingDetailActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_name = null;
    target.tv_num = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
