/*
 * Attaches a RelativeServiceItemHolder to its row by finding the item and text views and assigning
 * them, then clears them on unbind. The constructor runs on the UI thread through
 * ButterKnife.bind; unbind must be called only once.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.ixvevik.kztapp.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TypeServiceItemAdapter$RelativeServiceItemHolder_ViewBinding implements Unbinder {
  private TypeServiceItemAdapter.RelativeServiceItemHolder target;

  @UiThread
  public TypeServiceItemAdapter$RelativeServiceItemHolder_ViewBinding(
      TypeServiceItemAdapter.RelativeServiceItemHolder target, View source) {
    this.target = target;

    // Throws at holder creation if the row layout has no item view or it is not a RelativeLayout.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeServiceItemAdapter.RelativeServiceItemHolder target = this.target;
    // A repeated unbind finds no target and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.text = null;
  }
}
