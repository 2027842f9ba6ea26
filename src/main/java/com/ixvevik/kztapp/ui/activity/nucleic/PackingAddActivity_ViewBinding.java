/*
 * Binds PackingAddActivity's title, code input and commit button to its layout, and routes the
 * commit, cancel and scan views to its onClick. Each view is looked up by id and, for fields, cast
 * to the declared type. A missing view or wrong type throws with the quoted description. unbind
 * clears the fields, detaches every listener it set and throws if called a second time.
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

public class PackingAddActivity_ViewBinding implements Unbinder {
  private PackingAddActivity target;

  /**
   * Held so unbind can remove its listener, and the same goes for the two views below.
   */
  private View viewCommit;

  private View viewCancel;

  private View viewScan;

  @UiThread
  public PackingAddActivity_ViewBinding(final PackingAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", AppCompatEditText.class);
    // The commit button is both a field and a click source, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", AppCompatButton.class);
    viewCommit = view;
    // Debounced so a quick double tap does not open two confirmation dialogs.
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
    // The scan view gets no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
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
    PackingAddActivity target = this.target;
    // target is null only after an earlier unbind.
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
