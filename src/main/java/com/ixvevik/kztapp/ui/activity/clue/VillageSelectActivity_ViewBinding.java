/*
 * Binds the village picker's title, search field and list into fields of VillageSelectActivity and
 * sends back-layout clicks to its onClick. The constructor needs a layout that has all four ids,
 * because each lookup is required, and unbind clears the fields and the listener once.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class VillageSelectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is caught.
   */
  private VillageSelectActivity target;

  private View backView;

  @UiThread
  public VillageSelectActivity_ViewBinding(final VillageSelectActivity target, View source) {
    this.target = target;

    View view;
    target.common_title_tv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'common_title_tv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back layout is bound only for its click; it is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "method 'onClick'");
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
    // The target is nulled before its fields, so repeating unbind throws instead of clearing
    // twice.
    VillageSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_title_tv = null;
    target.editText = null;
    target.recyclerView = null;

    // Removing the listener drops the activity reference held by the anonymous debouncing
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
