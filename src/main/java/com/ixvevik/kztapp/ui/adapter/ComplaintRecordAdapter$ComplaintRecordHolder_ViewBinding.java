package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

/**
 * Connects a ComplaintRecordHolder to the views of one inflated row: the constructor finds each
 * view by id under source, checks its type and stores it in the matching holder field, and unbind
 * later clears those fields. ButterKnife.bind in the holder constructor reaches this class, so the
 * fields are set before the holder's first bind.
 */
public class ComplaintRecordAdapter$ComplaintRecordHolder_ViewBinding implements Unbinder {
  private ComplaintRecordAdapter.ComplaintRecordHolder holder;

  @UiThread
  public ComplaintRecordAdapter$ComplaintRecordHolder_ViewBinding(ComplaintRecordAdapter.ComplaintRecordHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // quoted field in its message.
    holder.itemRecordTitle = Utils.findRequiredViewAsType(source, R.id.item_record_title, "field 'itemRecordTitle'", TextView.class);
    holder.itemRecordContent = Utils.findRequiredViewAsType(source, R.id.item_record_content, "field 'itemRecordContent'", TextView.class);
    holder.itemRecordTime = Utils.findRequiredViewAsType(source, R.id.item_record_time, "field 'itemRecordTime'", TextView.class);
    holder.itemRecordProcess = Utils.findRequiredViewAsType(source, R.id.item_record_process, "field 'itemRecordProcess'", TextView.class);
    holder.itemRecordDelete = Utils.findRequiredViewAsType(source, R.id.item_record_delete, "field 'itemRecordDelete'", TextView.class);
    holder.itemRecordLayout = Utils.findRequiredViewAsType(source, R.id.item_record_layout, "field 'itemRecordLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintRecordAdapter.ComplaintRecordHolder holder = this.holder;
    // unbind works only once; a second call throws because holder was already set to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Dropping the view references lets the row views be freed even if the holder lives longer.
    holder.itemRecordTitle = null;
    holder.itemRecordContent = null;
    holder.itemRecordTime = null;
    holder.itemRecordProcess = null;
    holder.itemRecordDelete = null;
    holder.itemRecordLayout = null;
  }
}
