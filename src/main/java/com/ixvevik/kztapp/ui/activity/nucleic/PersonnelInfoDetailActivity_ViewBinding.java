/*
 * Wires PersonnelInfoDetailActivity to its layout and undoes that wiring later. The constructor
 * looks up each annotated view in the source view by id and stores it in the matching activity
 * field. It also routes the back button's clicks to the activity's onClick. unbind reverses all of
 * this and may run only once, because it clears target and throws if called again.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class PersonnelInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PersonnelInfoDetailActivity target;

  /**
   * Back button kept only so unbind can remove its listener.
   */
  private View viewBack;

  @UiThread
  public PersonnelInfoDetailActivity_ViewBinding(final PersonnelInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view is not a TextView. A layout missing any of these ids therefore stops binding here,
    // instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id_card_number = Utils.findRequiredViewAsType(source, R.id.tv_id_card_number, "field 'tv_id_card_number'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_qu = Utils.findRequiredViewAsType(source, R.id.tv_qu, "field 'tv_qu'", TextView.class);
    target.tv_sq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tv_sq'", TextView.class);
    target.tv_jd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tv_jd'", TextView.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
    target.tv_dw = Utils.findRequiredViewAsType(source, R.id.tv_dw, "field 'tv_dw'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_cjdw = Utils.findRequiredViewAsType(source, R.id.tv_cjdw, "field 'tv_cjdw'", TextView.class);
    target.tv_cjsj = Utils.findRequiredViewAsType(source, R.id.tv_cjsj, "field 'tv_cjsj'", TextView.class);
    target.tv_cydd = Utils.findRequiredViewAsType(source, R.id.tv_cydd, "field 'tv_cydd'", TextView.class);
    target.tv_hcbl = Utils.findRequiredViewAsType(source, R.id.tv_hcbl, "field 'tv_hcbl'", TextView.class);
    target.tv_djsj = Utils.findRequiredViewAsType(source, R.id.tv_djsj, "field 'tv_djsj'", TextView.class);
    // The back button has no field in the activity, so this lookup only serves to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.nv_back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap reaches onClick once.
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
    PersonnelInfoDetailActivity target = this.target;
    // A second unbind fails at once instead of working on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the view tree.
    target.tvTitle = null;
    target.tv_name = null;
    target.tv_id_card_number = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_qu = null;
    target.tv_sq = null;
    target.tv_jd = null;
    target.tv_xq = null;
    target.tv_dw = null;
    target.tv_status = null;
    target.tv_cjdw = null;
    target.tv_cjsj = null;
    target.tv_cydd = null;
    target.tv_hcbl = null;
    target.tv_djsj = null;

    // Removing the listener stops the view from holding the anonymous listener, which refers to
    // the target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
