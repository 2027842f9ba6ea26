/*
 * Finds ReminderFragment's recycler, no-data layout and refresh layout by id and stores them in
 * its fields. unbind may run only once and sets them back to null. No click listeners are attached
 * here, so there is nothing to detach.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReminderFragment_ViewBinding implements Unbinder {
  private ReminderFragment target;

  @UiThread
  public ReminderFragment_ViewBinding(ReminderFragment target, View source) {
    this.target = target;

    target.reminderRecycler = Utils.findRequiredViewAsType(source, R.id.reminder_recycler, "field 'reminderRecycler'", RecyclerView.class);
    target.linNoDataLayout = Utils.findRequiredViewAsType(source, R.id.lin_no_data_layout, "field 'linNoDataLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderFragment target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminderRecycler = null;
    target.linNoDataLayout = null;
    target.refreshLayout = null;
  }
}
