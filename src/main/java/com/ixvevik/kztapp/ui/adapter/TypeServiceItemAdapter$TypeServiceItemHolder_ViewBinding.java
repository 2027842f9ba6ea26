/*
 * Attaches a TypeServiceItemHolder to its row by finding the text, iv and btn views and assigning
 * them to the holder, then clears them on unbind. The constructor runs on the UI thread via
 * ButterKnife.bind; a second unbind throws.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.ixvevik.kztapp.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TypeServiceItemAdapter$TypeServiceItemHolder_ViewBinding implements Unbinder {
  private TypeServiceItemAdapter.TypeServiceItemHolder target;

  @UiThread
  public TypeServiceItemAdapter$TypeServiceItemHolder_ViewBinding(
      TypeServiceItemAdapter.TypeServiceItemHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The iv lookup uses the id from com.baidu.map.R, as declared on the holder's field, so the
    // row layout must contain that id.
    target.iv = Utils.findRequiredViewAsType(source, com.baidu.map.R.id.iv, "field 'iv'", ImageView.class);
    // A missing btn view throws here, even though the holder only ever hides it.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeServiceItemAdapter.TypeServiceItemHolder target = this.target;
    // Prevents a double release, which would otherwise clear the fields of a holder already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.iv = null;
    target.btn = null;
  }
}
