package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

/**
 * Fills a ConsultingHolder's view fields from one inflated row and clears them on unbind: the
 * constructor looks up each id under source and writes the view into the holder, and unbind nulls
 * every field exactly once.
 */
public class ConsultingComplaintsAdapter$ConsultingHolder_ViewBinding implements Unbinder {
  private ConsultingComplaintsAdapter.ConsultingHolder holder;

  @UiThread
  public ConsultingComplaintsAdapter$ConsultingHolder_ViewBinding(ConsultingComplaintsAdapter.ConsultingHolder holder,
      View source) {
    this.holder = holder;

    holder.itemConsultingTitle = Utils.findRequiredViewAsType(source, R.id.item_consulting_title, "field 'itemConsultingTitle'", TextView.class);
    holder.itemComplaintRecordRecycler = Utils.findRequiredViewAsType(source, R.id.item_complaint_record_recycler, "field 'itemComplaintRecordRecycler'", RecyclerView.class);
    holder.itemComplaintExpand = Utils.findRequiredViewAsType(source, R.id.item_complaint_expand, "field 'itemComplaintExpand'", ImageView.class);
    // itemLine is a plain View, so it is found without a type check; a missing id still throws.
    holder.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultingComplaintsAdapter.ConsultingHolder holder = this.holder;
    // A second unbind throws, since the first already set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Clearing the fields drops the holder's references to the row views.
    holder.itemConsultingTitle = null;
    holder.itemComplaintRecordRecycler = null;
    holder.itemComplaintExpand = null;
    holder.itemLine = null;
  }
}
