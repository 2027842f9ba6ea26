/*
 * Binds ClueAddPersonnelActivity's layout to its fields and click handler through ButterKnife. The
 * constructor looks up each view in source by id and stores the ones the activity keeps as fields.
 * Every clickable view gets a DebouncingOnClickListener that forwards to target.onClick, and is
 * also kept in a private field so unbind can detach it. unbind may run only once; a second call
 * throws.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ClueAddPersonnelActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which also guards against unbinding twice.
   */
  private ClueAddPersonnelActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners. Of these, only the
   * tv_village view is also stored on the activity.
   */
  private View villageView;

  private View backView;

  private View saveView;

  private View submitView;

  private View personTypeView;

  private View politicalStatusView;

  private View dataSourceView;

  private View cardnoSourceView;

  @UiThread
  public ClueAddPersonnelActivity_ViewBinding(final ClueAddPersonnelActivity target, View source) {
    this.target = target;

    View view;
    target.common_title_tv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'common_title_tv'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
    target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", TextView.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", AppCompatEditText.class);
    // findRequiredView throws if the id is missing from source and quotes the description string
    // in the message. tv_village is both a field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_village, "field 'tv_village' and method 'onClick'");
    target.tv_village = Utils.castView(view, R.id.tv_village, "field 'tv_village'", TextView.class);
    villageView = view;
    // Every listener calls the single target.onClick, which must tell views apart by id. The
    // debouncing wrapper drops further clicks on any debounced view until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_floor_num = Utils.findRequiredViewAsType(source, R.id.et_floor_num, "field 'et_floor_num'", AppCompatEditText.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", AppCompatEditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.cb_male = Utils.findRequiredViewAsType(source, R.id.cb_male, "field 'cb_male'", CheckBox.class);
    target.cb_female = Utils.findRequiredViewAsType(source, R.id.cb_female, "field 'cb_female'", CheckBox.class);
    // The back, save, submit, type, status and both source views only handle clicks, so they are
    // not assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nation, "method 'onClick'");
    personTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    politicalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_male, "method 'onClick'");
    dataSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_female, "method 'onClick'");
    cardnoSourceView = view;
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
    ClueAddPersonnelActivity target = this.target;
    // The field is cleared before any view, so a repeat call fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the view tree after unbinding.
    target.common_title_tv = null;
    target.et_name = null;
    target.tv_nation = null;
    target.et_id = null;
    target.tv_village = null;
    target.et_floor_num = null;
    target.et_remarks = null;
    target.tv_area = null;
    target.cb_male = null;
    target.cb_female = null;

    // Removing the listeners drops the anonymous callbacks, which capture target, before the view
    // references go.
    villageView.setOnClickListener(null);
    villageView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    personTypeView.setOnClickListener(null);
    personTypeView = null;
    politicalStatusView.setOnClickListener(null);
    politicalStatusView = null;
    dataSourceView.setOnClickListener(null);
    dataSourceView = null;
    cardnoSourceView.setOnClickListener(null);
    cardnoSourceView = null;
  }
}
