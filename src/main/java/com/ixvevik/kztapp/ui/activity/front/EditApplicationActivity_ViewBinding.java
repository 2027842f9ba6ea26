/*
 * Connects EditApplicationActivity to its inflated layout in the Butter Knife pattern. The
 * constructor finds each required view in the source view, casts it into the activity's field, and
 * wires four of them to the activity's onClick through debouncing listeners. It keeps the four
 * clickable views so unbind can detach their listeners, then clears every field it set.
 */
package com.ixvevik.kztapp.ui.activity.front;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class EditApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the binding as cleared.
   */
  private EditApplicationActivity target;

  /**
   * These keep the clickable views so their listeners can be removed even after the activity's
   * fields are nulled.
   */
  private View commonLeftIvView;

  private View applicationCancelView;

  private View applicationSubmitView;

  private View applicationEditView;

  @UiThread
  public EditApplicationActivity_ViewBinding(final EditApplicationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, and
    // castView checks the view type.
    view = Utils.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv' and method 'onClick'");
    target.commonLeftIv = Utils.castView(view, R.id.common_left_iv, "field 'commonLeftIv'", ImageView.class);
    commonLeftIvView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.application_cancel, "field 'applicationCancel' and method 'onClick'");
    target.applicationCancel = Utils.castView(view, R.id.application_cancel, "field 'applicationCancel'", TextView.class);
    applicationCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title gets only a field binding, with no click handler.
    target.applicationTitle = Utils.findRequiredViewAsType(source, R.id.application_title, "field 'applicationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.application_submit, "field 'applicationSubmit' and method 'onClick'");
    target.applicationSubmit = Utils.castView(view, R.id.application_submit, "field 'applicationSubmit'", TextView.class);
    applicationSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.application_edit, "field 'applicationEdit' and method 'onClick'");
    target.applicationEdit = Utils.castView(view, R.id.application_edit, "field 'applicationEdit'", TextView.class);
    applicationEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.applicationPrompt = Utils.findRequiredViewAsType(source, R.id.application_prompt, "field 'applicationPrompt'", TextView.class);
    target.selectServiceRecycler = Utils.findRequiredViewAsType(source, R.id.select_service_recycler, "field 'selectServiceRecycler'", RecyclerView.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.horizonLScrollView = Utils.findRequiredViewAsType(source, R.id.horizon_l_scrollView, "field 'horizonLScrollView'", HorizontalScrollView.class);
    target.typeServiceRecycler = Utils.findRequiredViewAsType(source, R.id.type_service_recycler, "field 'typeServiceRecycler'", RecyclerView.class);
    target.applicationCommonly = Utils.findRequiredViewAsType(source, R.id.application_commonly, "field 'applicationCommonly'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditApplicationActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonLeftIv = null;
    target.applicationCancel = null;
    target.applicationTitle = null;
    target.applicationSubmit = null;
    target.applicationEdit = null;
    target.applicationPrompt = null;
    target.selectServiceRecycler = null;
    target.rgTab = null;
    target.horizonLScrollView = null;
    target.typeServiceRecycler = null;
    target.applicationCommonly = null;

    // Listeners are cleared so the views no longer hold references back to the activity.
    commonLeftIvView.setOnClickListener(null);
    commonLeftIvView = null;
    applicationCancelView.setOnClickListener(null);
    applicationCancelView = null;
    applicationSubmitView.setOnClickListener(null);
    applicationSubmitView = null;
    applicationEditView.setOnClickListener(null);
    applicationEditView = null;
  }
}
