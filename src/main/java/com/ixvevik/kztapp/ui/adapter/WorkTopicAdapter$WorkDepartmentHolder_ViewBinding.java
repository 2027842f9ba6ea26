/*
 * Binds a WorkDepartmentHolder to its row: it looks up the title TextView and the ll_container
 * layout, and routes container clicks to the holder's onClick through a debounced listener. The
 * container view is stored so unbind can remove that listener as well as clear the holder's
 * fields. The constructor runs on the UI thread; unbind may be called only once.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class WorkTopicAdapter$WorkDepartmentHolder_ViewBinding implements Unbinder {
  private WorkTopicAdapter.WorkDepartmentHolder target;

  private View containerView;

  @UiThread
  public WorkTopicAdapter$WorkDepartmentHolder_ViewBinding(
      final WorkTopicAdapter.WorkDepartmentHolder target, View source) {
    this.target = target;

    target.workDeartTv = Utils.findRequiredViewAsType(source, R.id.work_deart_tv, "field 'workDeartTv'", TextView.class);
    View view;
    // The lookup is done as a plain View first, because the same view serves both as the
    // llContainer field and as the click target.
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer' and method 'onClick'");
    // castView throws if the container is not a LinearLayout, naming the field in the error
    // message.
    target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Stored here because unbind clears target.llContainer and still needs the view to detach the
    // listener.
    containerView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, so rapid repeated taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTopicAdapter.WorkDepartmentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workDeartTv = null;
    target.llContainer = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the view no
    // longer keeps it.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
