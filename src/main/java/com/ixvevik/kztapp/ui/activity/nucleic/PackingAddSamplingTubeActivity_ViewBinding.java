/*
 * Binds PackingAddSamplingTubeActivity's title, tube-code input and commit button, and sends
 * clicks on commit, cancel and tube scan to its onClick. The lookups use the tube-specific ids, so
 * the fields named et_code and btn_commit point at et_tube_code and btn_tube_commit. A missing
 * view throws with the quoted field or method description. unbind clears the fields and listeners
 * and refuses a second call.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class PackingAddSamplingTubeActivity_ViewBinding implements Unbinder {
  private PackingAddSamplingTubeActivity target;

  /**
   * Held so unbind can remove its listener, and the same goes for the two views below.
   */
  private View viewCommit;

  private View viewCancel;

  private View viewScan;

  @UiThread
  public PackingAddSamplingTubeActivity_ViewBinding(final PackingAddSamplingTubeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string names the field rather than the id, and that text is what a lookup
    // failure reports.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_tube_code, "field 'et_code'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_tube_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_tube_commit, "field 'btn_commit'", AppCompatButton.class);
    viewCommit = view;
    // Debounced so a rapid second tap is dropped and only one request goes out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tube scan view gets no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.iv_tube_scan, "method 'onClick'");
    viewScan = view;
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
    PackingAddSamplingTubeActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et_code = null;
    target.btn_commit = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
