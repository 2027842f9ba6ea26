/*
 * Binds ResidentsMpRegisterActivity's layout to its fields and its click handler. The constructor
 * looks up every required view in source, stores typed references in the activity's fields, and
 * attaches debouncing listeners. Every listener forwards to the single target.onClick(View), which
 * must tell the clicked view apart by its id. Views that only take clicks are also kept in this
 * object's own fields so unbind can detach their listeners. Construct it once on the UI thread
 * after the layout exists, and call unbind exactly once.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ResidentsMpRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ResidentsMpRegisterActivity target;

  /**
   * Clickable views are held here as well as in the activity, because most of them (back, cy, sf,
   * sf1, sf_cd, jd_ry, xiaoqu_ry, shequ_ry) have no activity field and unbind still needs them to
   * remove the listener.
   */
  private View backView;

  private View commitView;

  private View cyView;

  private View sfView;

  private View sf1View;

  private View sfCdView;

  private View jdRyView;

  private View xiaoquRyView;

  private View shequRyView;

  @UiThread
  public ResidentsMpRegisterActivity_ViewBinding(final ResidentsMpRegisterActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is missing from the layout or the view is not of the given class. A layout change that
    // drops or retypes one of these ids therefore fails here at bind time rather than later as a
    // null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
    target.et_id_cord = Utils.findRequiredViewAsType(source, R.id.et_id_cord, "field 'et_id_cord'", AppCompatEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", AppCompatEditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", AppCompatEditText.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", AppCompatEditText.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_qu = Utils.findRequiredViewAsType(source, R.id.tv_qu, "field 'tv_qu'", TextView.class);
    target.tv_jd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tv_jd'", TextView.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
    target.tv_sq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tv_sq'", TextView.class);
    target.cb_zg = Utils.findRequiredViewAsType(source, R.id.cb_zg, "field 'cb_zg'", CheckBox.class);
    target.cb_zj = Utils.findRequiredViewAsType(source, R.id.cb_zj, "field 'cb_zj'", CheckBox.class);
    // btn_commit is both a field and a click source: it is looked up once as a plain View for the
    // listener, then cast to AppCompatButton for the field, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", AppCompatButton.class);
    commitView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled and re-enabled, so a quick double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.registrationInfoHint = Utils.findRequiredViewAsType(source, R.id.registration_info_hint, "field 'registrationInfoHint'", TextView.class);
    target.registrationInfoLayout = Utils.findRequiredViewAsType(source, R.id.registration_info_layout, "field 'registrationInfoLayout'", RelativeLayout.class);
    // From here on the views are click-only, but each must still exist in the layout or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_type, "method 'onClick'");
    cyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qu, "method 'onClick'");
    sfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jd, "method 'onClick'");
    sf1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sq, "method 'onClick'");
    sfCdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xq, "method 'onClick'");
    jdRyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zg, "method 'onClick'");
    xiaoquRyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zj, "method 'onClick'");
    shequRyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor so the views and their listeners no longer hold references back to the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResidentsMpRegisterActivity target = this.target;
    // A second call finds target already null and throws here instead of failing on the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et_name = null;
    target.et_id_cord = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_company_name = null;
    target.tv_id_card = null;
    target.tv_qu = null;
    target.tv_jd = null;
    target.tv_xq = null;
    target.tv_sq = null;
    target.cb_zg = null;
    target.cb_zj = null;
    target.btn_commit = null;
    target.registrationInfoHint = null;
    target.registrationInfoLayout = null;

    // Each listener is removed before its field is nulled, since that field is the only reference
    // this object has to the view.
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
    cyView.setOnClickListener(null);
    cyView = null;
    sfView.setOnClickListener(null);
    sfView = null;
    sf1View.setOnClickListener(null);
    sf1View = null;
    sfCdView.setOnClickListener(null);
    sfCdView = null;
    jdRyView.setOnClickListener(null);
    jdRyView = null;
    xiaoquRyView.setOnClickListener(null);
    xiaoquRyView = null;
    shequRyView.setOnClickListener(null);
    shequRyView = null;
  }
}
