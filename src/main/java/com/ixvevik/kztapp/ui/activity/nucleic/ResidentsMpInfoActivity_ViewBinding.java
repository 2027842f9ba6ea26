/*
 * Binds the twelve text rows of ResidentsMpInfoActivity and sends back-button clicks to its
 * onClick(View). It is constructed on the UI thread after the layout is set, and every view is
 * required, so a missing id or a wrong type throws during binding. unbind clears those fields and
 * the listener and may run only once.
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

public class ResidentsMpInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected and rejected.
   */
  private ResidentsMpInfoActivity target;

  /**
   * Kept only so that unbind can detach the back-button listener, since the activity has no field
   * for this view.
   */
  private View viewBackButton;

  @UiThread
  public ResidentsMpInfoActivity_ViewBinding(final ResidentsMpInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id_card_type = Utils.findRequiredViewAsType(source, R.id.tv_id_card_type, "field 'tv_id_card_type'", TextView.class);
    // The field and id names differ here: tv_id_card is bound to tv_mp_id_card, and the address
    // and company-name rows below follow the same pattern.
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_mp_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_qu = Utils.findRequiredViewAsType(source, R.id.tv_qu, "field 'tv_qu'", TextView.class);
    target.tv_jd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tv_jd'", TextView.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_mp_address, "field 'tv_address'", TextView.class);
    target.tv_sq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tv_sq'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_mp_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
    viewBackButton = view;
    // The listener is debounced, so a rapid double tap on back reaches finish only once.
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
    ResidentsMpInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_name = null;
    target.tv_id_card_type = null;
    target.tv_id_card = null;
    target.tv_phone = null;
    target.tv_qu = null;
    target.tv_jd = null;
    target.tv_xq = null;
    target.tv_address = null;
    target.tv_sq = null;
    target.tv_company_name = null;
    target.tv_status = null;

    // Clearing the listener drops the captured activity reference that the view would otherwise
    // hold.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
