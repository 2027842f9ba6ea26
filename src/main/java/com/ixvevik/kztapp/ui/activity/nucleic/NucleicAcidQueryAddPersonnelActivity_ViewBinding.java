/*
 * Binds NucleicAcidQueryAddPersonnelActivity's inputs, labels, checkbox and commit button to its
 * layout, and routes the clicks of the views named in its @OnClick to its onClick. A missing view
 * or wrong type throws with the quoted description. unbind clears the fields, detaches every
 * listener it set and throws if called a second time.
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

public class NucleicAcidQueryAddPersonnelActivity_ViewBinding implements Unbinder {
  private NucleicAcidQueryAddPersonnelActivity target;

  /**
   * The click sources in the order of the @OnClick list, held so unbind can remove their
   * listeners.
   */
  private final View[] clickViews = new View[9];

  @UiThread
  public NucleicAcidQueryAddPersonnelActivity_ViewBinding(final NucleicAcidQueryAddPersonnelActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
    target.et_id_cord = Utils.findRequiredViewAsType(source, R.id.et_id_cord, "field 'et_id_cord'", AppCompatEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", AppCompatEditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", AppCompatEditText.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", AppCompatEditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'", AppCompatButton.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_qu = Utils.findRequiredViewAsType(source, R.id.tv_qu, "field 'tv_qu'", TextView.class);
    target.tv_jd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tv_jd'", TextView.class);
    target.tv_sq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tv_sq'", TextView.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
    target.personnel_checkbox = Utils.findRequiredViewAsType(source, R.id.personnel_checkbox, "field 'personnel_checkbox' and method 'onClick'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    int[] ids = {R.id.personnel_checkbox, R.id.involve_terms, R.id.return_view, R.id.ll_id_card, R.id.ll_qu, R.id.ll_jd, R.id.ll_sq, R.id.ll_xq, R.id.btn_commit};
    for (int i = 0; i < ids.length; i++) {
      View view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    NucleicAcidQueryAddPersonnelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_id_cord = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_company_name = null;
    target.btn_commit = null;
    target.tv_id_card = null;
    target.tv_qu = null;
    target.tv_jd = null;
    target.tv_sq = null;
    target.tv_xq = null;
    target.personnel_checkbox = null;
    target.tvTitle = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
