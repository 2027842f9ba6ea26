/*
 * Binds a WorkTopicHolder to its row: it finds the icon, title and ll_container views, and
 * forwards container taps to the holder's onClick through a debounced listener. The container
 * reference is kept separately so unbind can detach the listener after the holder's fields are
 * cleared. The constructor runs on the UI thread, and each binding can be released only once.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class WorkTopicAdapter$WorkTopicHolder_ViewBinding implements Unbinder {
  private WorkTopicAdapter.WorkTopicHolder target;

  private View containerView;

  @UiThread
  public WorkTopicAdapter$WorkTopicHolder_ViewBinding(final WorkTopicAdapter.WorkTopicHolder target,
      View source) {
    this.target = target;

    // Both lookups throw at holder creation if the row layout lacks the id or the view class
    // differs.
    target.workTopicIv = Utils.findRequiredViewAsType(source, R.id.work_topic_iv, "field 'workTopicIv'", ImageView.class);
    target.workTopicTv = Utils.findRequiredViewAsType(source, R.id.work_topic_tv, "field 'workTopicTv'", TextView.class);
    View view;
    // Fetched as a plain View so the same instance can be cast into the field and used as the
    // click target.
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer' and method 'onClick'");
    target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Kept independently of target.llContainer, which unbind nulls before it reaches the listener
    // cleanup.
    containerView = view;
    // The debouncing base class drops extra taps that arrive before the previous click has been
    // handled.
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
    WorkTopicAdapter.WorkTopicHolder target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workTopicIv = null;
    target.workTopicTv = null;
    target.llContainer = null;

    // Clearing the listener removes the captured holder reference from the view.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
