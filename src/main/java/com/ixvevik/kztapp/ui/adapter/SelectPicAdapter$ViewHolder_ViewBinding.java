/*
 * Wires a SelectPicAdapter.ViewHolder to its item view by looking up six ids and assigning the
 * matching fields, and later releases them. The constructor runs through ButterKnife.bind on the
 * UI thread. unbind may be called only once.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class SelectPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectPicAdapter.ViewHolder target;

  @UiThread
  public SelectPicAdapter$ViewHolder_ViewBinding(SelectPicAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // class, so a layout missing any of these ids fails when the holder is created.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.lin_add = Utils.findRequiredViewAsType(source, R.id.lin_add, "field 'lin_add'", LinearLayout.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPicAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must release each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds on to
    // the holder after release.
    this.target = null;

    target.gallery = null;
    target.delete = null;
    target.lin_add = null;
    target.img_add = null;
    target.iv_play = null;
    target.tv_add = null;
  }
}
