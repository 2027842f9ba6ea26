/*
 * Binds the collection form's views into fields of CollectionActivity and routes clicks from seven
 * views (back, clue type, event type, add picture, add video, add personnel and submit) to the one
 * onClick method of the activity. Because all seven share that method, the activity has to branch
 * on the clicked view's id. unbind clears the nine view fields and detaches every listener, and
 * throws if called a second time.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CollectionActivity target;

  /**
   * Each clickable view is stored only so that unbind can remove its listener; none of these seven
   * views is written into the activity.
   */
  private View backView;

  private View clueTypeView;

  private View eventTypeView;

  private View addPicView;

  private View addVideoView;

  private View addPersonnelView;

  private View submitView;

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.common_title_tv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'common_title_tv'", TextView.class);
    target.tv_clue_type = Utils.findRequiredViewAsType(source, R.id.tv_clue_type, "field 'tv_clue_type'", TextView.class);
    target.tv_event_type = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tv_event_type'", TextView.class);
    target.tv_event_describe_num = Utils.findRequiredViewAsType(source, R.id.tv_event_describe_num, "field 'tv_event_describe_num'", TextView.class);
    target.et_event_describe = Utils.findRequiredViewAsType(source, R.id.et_event_describe, "field 'et_event_describe'", AppCompatEditText.class);
    target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
    target.recyclerView_video = Utils.findRequiredViewAsType(source, R.id.recyclerView_video, "field 'recyclerView_video'", RecyclerView.class);
    target.recycler_personnel = Utils.findRequiredViewAsType(source, R.id.recycler_personnel, "field 'recycler_personnel'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // Each lookup that follows reuses the local view variable, so the view has to be saved in its
    // own field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    // Debouncing ignores repeated clicks in quick succession, which keeps a double tap from
    // running one action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clue_type, "method 'onClick'");
    clueTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_event_type, "method 'onClick'");
    eventTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_event_describe, "method 'onClick'");
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_draft, "method 'onClick'");
    addVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_personnel, "method 'onClick'");
    addPersonnelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button is wired in the same way as the others; any check before sending lives in
    // the activity's onClick.
    view = Utils.findRequiredView(source, R.id.tv_submit_approval, "method 'onClick'");
    submitView = view;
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
    // Reading and nulling the target first makes a second unbind throw instead of clearing fields
    // twice.
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_title_tv = null;
    target.tv_clue_type = null;
    target.tv_event_type = null;
    target.tv_event_describe_num = null;
    target.et_event_describe = null;
    target.recyclerView_pic = null;
    target.recyclerView_video = null;
    target.recycler_personnel = null;
    target.root = null;

    // Detaching each listener releases the reference to the activity that the anonymous listener
    // holds.
    backView.setOnClickListener(null);
    backView = null;
    clueTypeView.setOnClickListener(null);
    clueTypeView = null;
    eventTypeView.setOnClickListener(null);
    eventTypeView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    addVideoView.setOnClickListener(null);
    addVideoView = null;
    addPersonnelView.setOnClickListener(null);
    addPersonnelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
