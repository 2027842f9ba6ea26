/*
 * Binds the views of ResidentsInfoRegisterCodeActivity's QR-code screen to the activity's fields.
 * It sends clicks from the two save buttons, the reapply button and the back button to the
 * activity's onClick(View), which switches on the view id. It must be constructed on the UI thread
 * once the layout is inflated, and every lookup is required, so a missing or mistyped view fails
 * at once. unbind undoes the constructor exactly once, clearing the activity's fields and removing
 * the four listeners.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ResidentsInfoRegisterCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind copies it into a local before clearing
   * it, so the activity's fields can still be nulled after the marker is reset.
   */
  private ResidentsInfoRegisterCodeActivity target;

  /**
   * These are the four clickable views kept for unbind. backButton is the only one with no
   * matching activity field.
   */
  private View viewBtnSave;

  private View viewBtnReapply;

  private View viewBtnSaveCollection;

  private View viewBackButton;

  @UiThread
  public ResidentsInfoRegisterCodeActivity_ViewBinding(
      final ResidentsInfoRegisterCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.lin_btn = Utils.findRequiredViewAsType(source, R.id.lin_btn, "field 'lin_btn'", LinearLayout.class);
    target.lin_code = Utils.findRequiredViewAsType(source, R.id.lin_code, "field 'lin_code'", LinearLayout.class);
    // Views that are both fields and click sources are found once as a View and then cast for the
    // field, so the field and the listener always refer to the same instance.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", AppCompatButton.class);
    viewBtnSave = view;
    // The debouncing listener ignores further clicks until the current one is handled, which keeps
    // a fast double tap on save from starting two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReapply, "field 'btnReapply' and method 'onClick'");
    target.btnReapply = Utils.castView(view, R.id.btnReapply, "field 'btnReapply'", AppCompatButton.class);
    viewBtnReapply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaveCollection, "field 'btnSaveCollection' and method 'onClick'");
    target.btnSaveCollection = Utils.castView(view, R.id.btnSaveCollection, "field 'btnSaveCollection'", AppCompatButton.class);
    viewBtnSaveCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The collection-detail rows and their container are bound in every mode, because init decides
    // at runtime whether acquisitionCodeLayout is shown, and showCollectionCode writes to these rows
    // whenever data is present.
    target.acquisitionCodeFocus = Utils.findRequiredViewAsType(source, R.id.acquisitionCodeFocus, "field 'acquisitionCodeFocus'", TextView.class);
    target.acquisitionCodePoint = Utils.findRequiredViewAsType(source, R.id.acquisitionCodePoint, "field 'acquisitionCodePoint'", TextView.class);
    target.acquisitionCodeGroup = Utils.findRequiredViewAsType(source, R.id.acquisitionCodeGroup, "field 'acquisitionCodeGroup'", TextView.class);
    target.acquisitionCodeUnit = Utils.findRequiredViewAsType(source, R.id.acquisitionCodeUnit, "field 'acquisitionCodeUnit'", TextView.class);
    target.acquisitionCodeScale = Utils.findRequiredViewAsType(source, R.id.acquisitionCodeScale, "field 'acquisitionCodeScale'", TextView.class);
    target.acquisitionCodePeriod = Utils.findRequiredViewAsType(source, R.id.acquisitionCodePeriod, "field 'acquisitionCodePeriod'", TextView.class);
    target.acquisitionCodeLayout = Utils.findRequiredViewAsType(source, R.id.acquisitionCodeLayout, "field 'acquisitionCodeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
    viewBackButton = view;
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
    ResidentsInfoRegisterCodeActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_tips = null;
    target.ivCode = null;
    target.lin_btn = null;
    target.lin_code = null;
    target.btn_save = null;
    target.btnReapply = null;
    target.btnSaveCollection = null;
    target.acquisitionCodeFocus = null;
    target.acquisitionCodePoint = null;
    target.acquisitionCodeGroup = null;
    target.acquisitionCodeUnit = null;
    target.acquisitionCodeScale = null;
    target.acquisitionCodePeriod = null;
    target.acquisitionCodeLayout = null;

    // Removing the listeners drops their captured reference to the activity, which would otherwise
    // stay reachable from the views.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnReapply.setOnClickListener(null);
    viewBtnReapply = null;
    viewBtnSaveCollection.setOnClickListener(null);
    viewBtnSaveCollection = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
