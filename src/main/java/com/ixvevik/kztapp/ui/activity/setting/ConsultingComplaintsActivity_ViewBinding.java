/*
 * Binds ConsultingComplaintsActivity's title and list by id and type, and sends clicks on three
 * views to the activity's onClick(View). A missing or wrongly typed view makes the constructor
 * fail at once. The clicked views are kept only so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ConsultingComplaintsActivity_ViewBinding implements Unbinder {
  private ConsultingComplaintsActivity target;

  /**
   * These three fields keep the clicked views only so that unbind can detach their listeners.
   */
  private View view2131297831;

  private View view2131300879;

  private View view2131297838;

  @UiThread
  public ConsultingComplaintsActivity_ViewBinding(final ConsultingComplaintsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    target.consultingComplaintsRecycler = Utils.findRequiredViewAsType(source, R.id.consulting_complaints_recycler, "field 'consultingComplaintsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_back_img, "method 'onClick'");
    view2131297831 = view;
    // The debouncing listener ignores a click that comes before the main thread re-enables clicks,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next one are handed to the same onClick(View) as the back button, which
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.common_complaints_tv, "method 'onClick'");
    view2131300879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_right_tv, "method 'onClick'");
    view2131297838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultingComplaintsActivity target = this.target;
    // A second call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTv = null;
    target.consultingComplaintsRecycler = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
    view2131300879.setOnClickListener(null);
    view2131300879 = null;
    view2131297838.setOnClickListener(null);
    view2131297838 = null;
  }
}
