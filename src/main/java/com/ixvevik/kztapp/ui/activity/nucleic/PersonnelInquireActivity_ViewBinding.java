/*
 * Binds PersonnelInquireActivity's views and sends clicks on the scan icon, submit button, back
 * button and type selector to its single onClick, which tells them apart by id. im_code and btn
 * are stored in fields and also get listeners, while nv_back and fl_type get listeners only.
 * unbind clears the five fields and detaches all four listeners. It may run only once.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class PersonnelInquireActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind to mark the bindings as cleared.
   */
  private PersonnelInquireActivity target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View viewImCode;

  private View viewBtn;

  private View viewBack;

  private View viewType;

  @UiThread
  public PersonnelInquireActivity_ViewBinding(final PersonnelInquireActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_id_card_type = Utils.findRequiredViewAsType(source, R.id.tv_id_card_type, "field 'tv_id_card_type'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.im_code, "field 'im_code' and method 'onClick'");
    target.im_code = Utils.castView(view, R.id.im_code, "field 'im_code'", ImageView.class);
    viewImCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id et_id_card is bound into the field et_id_cord; despite the different spelling, both
    // refer to the same view.
    target.et_id_cord = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_cord'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", AppCompatButton.class);
    viewBtn = view;
    // Debounced, so a quick double tap on submit opens the result screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // fl_type has no field, so the activity sees this view only as the onClick argument, which it
    // then uses as the popup anchor.
    view = Utils.findRequiredView(source, R.id.fl_type, "method 'onClick'");
    viewType = view;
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
    PersonnelInquireActivity target = this.target;
    // A second unbind throws instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_id_card_type = null;
    target.im_code = null;
    target.et_id_cord = null;
    target.btn = null;

    // All four listeners are detached, so none of the views keeps a listener that refers to the
    // activity.
    viewImCode.setOnClickListener(null);
    viewImCode = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewType.setOnClickListener(null);
    viewType = null;
  }
}
