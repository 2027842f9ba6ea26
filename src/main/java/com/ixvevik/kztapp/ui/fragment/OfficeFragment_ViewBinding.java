/*
 * Binds OfficeFragment's seven view fields to the views with matching ids in its layout. Clicks on
 * the header row go to onClick(View) with the clicked view, so the fragment's switch on view id
 * matches it. unbind may run only once: it sets all the fields to null and removes the listener.
 * After that, officeRecycler is null, which showAppGrid checks before it touches the list.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class OfficeFragment_ViewBinding implements Unbinder {
  private OfficeFragment target;

  /**
   * Held separately because unbind sets the fragment's office_lin to null before it removes this
   * view's listener.
   */
  private View officeLinView;

  @UiThread
  public OfficeFragment_ViewBinding(final OfficeFragment target, View source) {
    this.target = target;

    View view;
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.officePhoto = Utils.findRequiredViewAsType(source, R.id.office_photo, "field 'officePhoto'", ImageView.class);
    target.officeName = Utils.findRequiredViewAsType(source, R.id.office_name, "field 'officeName'", TextView.class);
    target.officeJob = Utils.findRequiredViewAsType(source, R.id.office_job, "field 'officeJob'", TextView.class);
    target.office_tv_tips = Utils.findRequiredViewAsType(source, R.id.office_tv_tips, "field 'office_tv_tips'", TextView.class);
    target.officeRecycler = Utils.findRequiredViewAsType(source, R.id.office_recycler, "field 'officeRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.office_lin, "field 'office_lin' and method 'onClick'");
    target.office_lin = Utils.castView(view, R.id.office_lin, "field 'office_lin'", LinearLayout.class);
    officeLinView = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap opens the login screen only once.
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
    OfficeFragment target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScroll = null;
    target.officePhoto = null;
    target.officeName = null;
    target.officeJob = null;
    target.office_tv_tips = null;
    target.officeRecycler = null;
    target.office_lin = null;

    officeLinView.setOnClickListener(null);
    officeLinView = null;
  }
}
