/*
 * Binds the single title TextView of a SearchNewsAdapter.ViewHolder by id, throwing if it is
 * missing or not a TextView, and nulls it on unbind.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class SearchNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchNewsAdapter.ViewHolder target;

  @UiThread
  public SearchNewsAdapter$ViewHolder_ViewBinding(SearchNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_search_news_tv = Utils.findRequiredViewAsType(source, R.id.item_search_news_tv, "field 'item_search_news_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsAdapter.ViewHolder target = this.target;
    // target is cleared by the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_search_news_tv = null;
  }
}
