/*
 * Looks up the three views of a SearchAppAdapter.ViewHolder by id under the row view, stores them
 * in its fields, and nulls them on unbind. Each lookup throws if its id is missing or the view has
 * a different type, so the layout must supply all three.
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

public class SearchAppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAppAdapter.ViewHolder target;

  @UiThread
  public SearchAppAdapter$ViewHolder_ViewBinding(SearchAppAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_search_app_layout = Utils.findRequiredViewAsType(source, R.id.item_search_app_layout, "field 'item_search_app_layout'", LinearLayout.class);
    target.item_search_app_img = Utils.findRequiredViewAsType(source, R.id.item_search_app_img, "field 'item_search_app_img'", ImageView.class);
    target.item_search_app_tv = Utils.findRequiredViewAsType(source, R.id.item_search_app_tv, "field 'item_search_app_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppAdapter.ViewHolder target = this.target;
    // unbind works only once: target is cleared on the first call, so a repeat call throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_search_app_layout = null;
    target.item_search_app_img = null;
    target.item_search_app_tv = null;
  }
}
