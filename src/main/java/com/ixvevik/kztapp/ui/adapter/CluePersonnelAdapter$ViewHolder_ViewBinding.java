/*
 * Looks up the four row views of CluePersonnelAdapter.ViewHolder by id and assigns them to its
 * fields, and unbind clears them again. Each lookup uses findRequiredViewAsType, so a missing id
 * or a wrong view type fails while the holder is being built rather than leaving a null field.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CluePersonnelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CluePersonnelAdapter.ViewHolder target;

  @UiThread
  public CluePersonnelAdapter$ViewHolder_ViewBinding(CluePersonnelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lin_root = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'lin_root'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.no_edit_text = Utils.findRequiredViewAsType(source, R.id.no_edit_text, "field 'no_edit_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CluePersonnelAdapter.ViewHolder target = this.target;
    // unbind works only once: target is nulled at the end, so a repeat call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lin_root = null;
    target.delete = null;
    target.text = null;
    target.no_edit_text = null;

    this.target = null;
  }
}
