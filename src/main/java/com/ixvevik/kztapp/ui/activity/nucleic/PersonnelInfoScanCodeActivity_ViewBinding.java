/*
 * Binds PersonnelInfoScanCodeActivity's title, its no-data text and its RecyclerView, and routes
 * back-button clicks to onClick. unbind clears those fields and removes the listener. It throws if
 * it is called twice.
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

public class PersonnelInfoScanCodeActivity_ViewBinding implements Unbinder {
  private PersonnelInfoScanCodeActivity target;

  private View viewBack;

  @UiThread
  public PersonnelInfoScanCodeActivity_ViewBinding(final PersonnelInfoScanCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // The required lookup fails here, with the quoted field name, if rv_card is absent or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nv_back, "method 'onClick'");
    viewBack = view;
    // Debounced, so rapid repeat taps on back reach onClick once.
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
    PersonnelInfoScanCodeActivity target = this.target;
    // Null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_no_data = null;
    target.recyclerView = null;

    // Detaching the listener means the back view no longer refers to the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
