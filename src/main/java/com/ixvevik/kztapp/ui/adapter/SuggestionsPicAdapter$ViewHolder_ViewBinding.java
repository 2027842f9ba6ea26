/*
 * Connects a SuggestionsPicAdapter.ViewHolder to its item view by looking up the gallery, delete
 * and lin_add ids and assigning the fields, then releases them on unbind. The constructor runs on
 * the UI thread through ButterKnife.bind, and unbind may run only once per binding.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class SuggestionsPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuggestionsPicAdapter.ViewHolder target;

  @UiThread
  public SuggestionsPicAdapter$ViewHolder_ViewBinding(SuggestionsPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, so a
    // layout error surfaces as soon as the holder is created.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.lin_add = Utils.findRequiredViewAsType(source, R.id.lin_add, "field 'lin_add'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionsPicAdapter.ViewHolder target = this.target;
    // Guards against a second release, which would otherwise null the fields of a holder that may
    // already be bound elsewhere.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder reference before clearing the fields.
    this.target = null;

    target.gallery = null;
    target.delete = null;
    target.lin_add = null;
  }
}
