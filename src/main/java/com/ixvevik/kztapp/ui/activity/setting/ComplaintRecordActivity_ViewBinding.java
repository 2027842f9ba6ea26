/*
 * Binds ComplaintRecordActivity's title, list, refresh layout and empty-state view by id and type,
 * and sends back-button clicks to the activity's no-argument onClick. A missing or wrongly typed
 * view makes the constructor fail at once. unbind clears those fields and detaches the back-button
 * listener, and may be called only once.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ComplaintRecordActivity_ViewBinding implements Unbinder {
  private ComplaintRecordActivity target;

  /**
   * Keeps the back button only so that unbind can remove its listener.
   */
  private View view2131297831;

  @UiThread
  public ComplaintRecordActivity_ViewBinding(final ComplaintRecordActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.complaintRecordRecycler = Utils.findRequiredViewAsType(source, R.id.complaint_record_recycler, "field 'complaintRecordRecycler'", RecyclerView.class);
    target.complaintRecordRefresh = Utils.findRequiredViewAsType(source, R.id.complaint_record_refresh, "field 'complaintRecordRefresh'", SmartRefreshLayout.class);
    target.complaintRecordNoData = Utils.findRequiredViewAsType(source, R.id.complaint_record_no_data, "field 'complaintRecordNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back_img, "method 'onClick'");
    view2131297831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintRecordActivity target = this.target;
    // A second call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTv = null;
    target.complaintRecordRecycler = null;
    target.complaintRecordRefresh = null;
    target.complaintRecordNoData = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
  }
}
