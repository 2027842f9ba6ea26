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

/**
 * Binds a FrontNewsHolder to one news row: the constructor finds the image, title, date and layout
 * views by id under source, checks each type and stores it in the holder, and unbind clears them
 * again.
 */
public class FrontNewsAdapter$FrontNewsHolder_ViewBinding implements Unbinder {
  private FrontNewsAdapter.FrontNewsHolder holder;

  @UiThread
  public FrontNewsAdapter$FrontNewsHolder_ViewBinding(FrontNewsAdapter.FrontNewsHolder holder, View source) {
    this.holder = holder;

    // A missing id or a wrong view type throws, naming the quoted field.
    holder.itemNewsImg = Utils.findRequiredViewAsType(source, R.id.item_news_img, "field 'itemNewsImg'", ImageView.class);
    holder.itemNewsTitle = Utils.findRequiredViewAsType(source, R.id.item_news_title, "field 'itemNewsTitle'", TextView.class);
    holder.itemNewsData = Utils.findRequiredViewAsType(source, R.id.item_news_data, "field 'itemNewsData'", TextView.class);
    holder.itemNewsLayout = Utils.findRequiredViewAsType(source, R.id.item_news_layout, "field 'itemNewsLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrontNewsAdapter.FrontNewsHolder holder = this.holder;
    // Only the first unbind succeeds; later calls throw.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling the fields releases the row views the holder pointed to.
    holder.itemNewsImg = null;
    holder.itemNewsTitle = null;
    holder.itemNewsData = null;
    holder.itemNewsLayout = null;
  }
}
