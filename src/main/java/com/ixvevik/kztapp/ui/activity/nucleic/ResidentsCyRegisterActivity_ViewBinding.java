/*
 * Binds the views of ResidentsCyRegisterActivity's layout onto the activity's fields and sends
 * clicks from four views to the activity's single onClick(View) handler, following Butter Knife's
 * Unbinder contract. The constructor must run on the UI thread after the activity's content view
 * exists, because every lookup is required and fails if a view id is missing or has an unexpected
 * type. unbind reverses the constructor by clearing the activity's view fields and detaching each
 * click listener, and it may be called only once per binding.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ResidentsCyRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value marks this binding as already cleared, which is how a
   * second unbind call is detected.
   */
  private ResidentsCyRegisterActivity target;

  /**
   * Click-only views are kept here rather than on the activity so that unbind can remove their
   * listeners. backButton, tv_proportion_rule and iv_company have no activity field at all.
   */
  private View viewBtnCommit;

  private View viewBackButton;

  private View viewProportionRule;

  private View viewCompany;

  @UiThread
  public ResidentsCyRegisterActivity_ViewBinding(final ResidentsCyRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent or the view cannot be cast, so a layout change shows up at bind time instead of as a
    // later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.et_id_cord = Utils.findRequiredViewAsType(source, R.id.et_id_cord, "field 'et_id_cord'", AppCompatEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.tv_proportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tv_proportion'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // btn_commit is both a field and a click source, so it is looked up once as a plain View, cast
    // for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", AppCompatButton.class);
    viewBtnCommit = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap on commit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_yes = Utils.findRequiredViewAsType(source, R.id.cb_yes, "field 'cb_yes'", CheckBox.class);
    target.cb_no = Utils.findRequiredViewAsType(source, R.id.cb_no, "field 'cb_no'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_proportion_rule, "method 'onClick'");
    viewProportionRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company, "method 'onClick'");
    viewCompany = view;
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
    ResidentsCyRegisterActivity target = this.target;
    // Throwing here rejects a repeated unbind instead of letting it fail on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et_name = null;
    target.et_id_cord = null;
    target.et_phone = null;
    target.tv_id_card = null;
    target.tv_address = null;
    target.tv_company_name = null;
    target.tv_group = null;
    target.tv_proportion = null;
    target.tv_code = null;
    target.btn_commit = null;
    target.cb_yes = null;
    target.cb_no = null;

    // The listeners are removed as well, because each anonymous listener holds a reference to the
    // activity through the captured target.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewProportionRule.setOnClickListener(null);
    viewProportionRule = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
  }
}
