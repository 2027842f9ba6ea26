/*
 * Binds the views of a registration screen with personal and enterprise sections into fields of
 * RegisterActivity, and sends every clickable view to that activity's single onClick(View). The
 * constructor looks up each id under the given source view, assigns the matching activity field,
 * and installs a debounced click listener where a click is needed. The private View fields keep
 * each clickable view so that unbind can detach its listener later. Call unbind once after
 * construction: it nulls the activity's fields and listeners, and a second call throws.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvevik.kztapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the cleared state that unbind checks before doing
   * anything else.
   */
  private RegisterActivity activity;

  /**
   * These holders are not activity fields; each keeps a clicked view only so unbind can remove the
   * listener that captures the activity.
   */
  private View commitButton;

  private View personalHeadImage;

  private View personalCodeButton;

  private View enterpriseHeadImage;

  private View enterpriseAddPicView;

  private View enterprisePicImage;

  private View backButton;

  /**
   * From here down the views are bound only for their clicks and have no activity field, so these
   * holders are the only references this class keeps to them.
   */
  private View personalTabView;

  private View enterpriseTabView;

  private View idTypeSelectorView;

  private View frTypeSelectorView;

  private View identityPicView;

  private View loginLinkView;

  private View agreementView;

  /**
   * Each findRequired lookup searches the source tree and throws if the id is absent or the view
   * is not of the requested type; the quoted description goes into that error message.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity activity, View source) {
    this.activity = activity;

    // Reused as a scratch variable for every lookup that needs a click listener, before it is
    // copied into its holder field.
    View view;
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'tvTitle'", TextView.class);
    activity.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    activity.root_lin_personal = Utils.findRequiredViewAsType(source, R.id.root_lin_personal, "field 'root_lin_personal'", LinearLayout.class);
    activity.root_lin_enterprise = Utils.findRequiredViewAsType(source, R.id.root_lin_enterprise, "field 'root_lin_enterprise'", LinearLayout.class);
    activity.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // A view that is both a field and a click target is found once, cast into the field, stored in
    // its holder, and then given a listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    activity.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", AppCompatButton.class);
    commitButton = view;
    // The Butter Knife debouncing listener ignores another click on any debounced view until the
    // main thread runs its queued re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity tells views apart only by
        // id, and its handling must cover the ids bound here.
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.personal_img_head, "field 'personal_img_head' and method 'onClick'");
    activity.personal_img_head = Utils.castView(view, R.id.personal_img_head, "field 'personal_img_head'", ImageView.class);
    personalHeadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    // These fields get no listener; they only give the activity direct references for reading or
    // updating input.
    activity.personal_et_name = Utils.findRequiredViewAsType(source, R.id.personal_et_name, "field 'personal_et_name'", AppCompatEditText.class);
    activity.personal_et_phone = Utils.findRequiredViewAsType(source, R.id.personal_et_phone, "field 'personal_et_phone'", AppCompatEditText.class);
    activity.personal_et_id_number = Utils.findRequiredViewAsType(source, R.id.personal_et_id_number, "field 'personal_et_id_number'", AppCompatEditText.class);
    activity.personal_et_code = Utils.findRequiredViewAsType(source, R.id.personal_et_code, "field 'personal_et_code'", AppCompatEditText.class);
    activity.personal_tv_id_type = Utils.findRequiredViewAsType(source, R.id.personal_tv_id_type, "field 'personal_tv_id_type'", TextView.class);
    activity.personal_img_id_type = Utils.findRequiredViewAsType(source, R.id.personal_img_id_type, "field 'personal_img_id_type'", ImageView.class);
    activity.personal_et_pwd = Utils.findRequiredViewAsType(source, R.id.personal_et_pwd, "field 'personal_et_pwd'", AppCompatEditText.class);
    activity.personal_et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.personal_et_confirm_pwd, "field 'personal_et_confirm_pwd'", AppCompatEditText.class);
    // A second set of personal inputs with separate ids; every id in both sets must exist in the
    // layout, or construction throws.
    activity.et_personal_name = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'et_personal_name'", AppCompatEditText.class);
    activity.et_personal_phone = Utils.findRequiredViewAsType(source, R.id.et_personal_phone, "field 'et_personal_phone'", AppCompatEditText.class);
    activity.et_personal_code = Utils.findRequiredViewAsType(source, R.id.et_personal_code, "field 'et_personal_code'", AppCompatEditText.class);
    activity.et_id_personal_number = Utils.findRequiredViewAsType(source, R.id.et_id_personal_number, "field 'et_id_personal_number'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_personal_code, "field 'btn_personal_code' and method 'onClick'");
    activity.btn_personal_code = Utils.castView(view, R.id.btn_personal_code, "field 'btn_personal_code'", TextView.class);
    personalCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    activity.tv_id_type = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tv_id_type'", TextView.class);
    // Enterprise inputs follow; the same binding applies whichever section is visible, so the
    // hidden section's views must still be present in the tree.
    view = Utils.findRequiredView(source, R.id.enterprise_img_head, "field 'enterprise_img_head' and method 'onClick'");
    activity.enterprise_img_head = Utils.castView(view, R.id.enterprise_img_head, "field 'enterprise_img_head'", ImageView.class);
    enterpriseHeadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    activity.enterprise_et_name = Utils.findRequiredViewAsType(source, R.id.enterprise_et_name, "field 'enterprise_et_name'", AppCompatEditText.class);
    activity.enterprise_tv_type = Utils.findRequiredViewAsType(source, R.id.enterprise_tv_type, "field 'enterprise_tv_type'", TextView.class);
    activity.enterprise_img_type = Utils.findRequiredViewAsType(source, R.id.enterprise_img_type, "field 'enterprise_img_type'", ImageView.class);
    activity.enterprise_et_credit_code = Utils.findRequiredViewAsType(source, R.id.enterprise_et_credit_code, "field 'enterprise_et_credit_code'", AppCompatEditText.class);
    activity.enterprise_et_address = Utils.findRequiredViewAsType(source, R.id.enterprise_et_address, "field 'enterprise_et_address'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.enterprise_lin_add_pic, "field 'enterprise_lin_add_pic' and method 'onClick'");
    activity.enterprise_lin_add_pic = Utils.castView(view, R.id.enterprise_lin_add_pic, "field 'enterprise_lin_add_pic'", LinearLayout.class);
    enterpriseAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.enterprise_img_pic, "field 'enterprise_img_pic' and method 'onClick'");
    activity.enterprise_img_pic = Utils.castView(view, R.id.enterprise_img_pic, "field 'enterprise_img_pic'", ImageView.class);
    enterprisePicImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    activity.enterprise_et_fr_name = Utils.findRequiredViewAsType(source, R.id.enterprise_et_fr_name, "field 'enterprise_et_fr_name'", AppCompatEditText.class);
    activity.enterprise_tv_fr_type = Utils.findRequiredViewAsType(source, R.id.enterprise_tv_fr_type, "field 'enterprise_tv_fr_type'", TextView.class);
    activity.enterprise_img_fr_type = Utils.findRequiredViewAsType(source, R.id.enterprise_img_fr_type, "field 'enterprise_img_fr_type'", ImageView.class);
    activity.enterprise_et_fr_id_number = Utils.findRequiredViewAsType(source, R.id.enterprise_et_fr_id_number, "field 'enterprise_et_fr_id_number'", AppCompatEditText.class);
    activity.enterprise_et_fr_phone = Utils.findRequiredViewAsType(source, R.id.enterprise_et_fr_phone, "field 'enterprise_et_fr_phone'", AppCompatEditText.class);
    activity.enterprise_et_code = Utils.findRequiredViewAsType(source, R.id.enterprise_et_code, "field 'enterprise_et_code'", AppCompatEditText.class);
    activity.enterprise_et_pwd = Utils.findRequiredViewAsType(source, R.id.enterprise_et_pwd, "field 'enterprise_et_pwd'", AppCompatEditText.class);
    activity.enterprise_et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.enterprise_et_confirm_pwd, "field 'enterprise_et_confirm_pwd'", AppCompatEditText.class);
    // Bound for the click only; the description mentions just the method, because the activity has
    // no field for this view.
    view = Utils.findRequiredView(source, R.id.common_left_iv, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.personal_btn_code, "method 'onClick'");
    personalTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_fr_code, "method 'onClick'");
    enterpriseTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.personal_lin_id_type, "method 'onClick'");
    idTypeSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.enterprise_lin_fr_type, "method 'onClick'");
    frTypeSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.enterprise_lin_type, "method 'onClick'");
    identityPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.enterprise_lin_id_type, "method 'onClick'");
    loginLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btnXieYi, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  /**
   * Reads the activity and clears it first, so a repeated call throws IllegalStateException
   * instead of dereferencing holders that were already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After this, activity code that touches any of these fields sees null, so nothing may use
    // them once the activity has unbound.
    activity.tvTitle = null;
    activity.tab_layout = null;
    activity.root_lin_personal = null;
    activity.root_lin_enterprise = null;
    activity.checkBox = null;
    activity.btnCommit = null;
    activity.personal_img_head = null;
    activity.personal_et_name = null;
    activity.personal_et_phone = null;
    activity.personal_et_id_number = null;
    activity.personal_et_code = null;
    activity.personal_tv_id_type = null;
    activity.personal_img_id_type = null;
    activity.personal_et_pwd = null;
    activity.personal_et_confirm_pwd = null;
    activity.et_personal_name = null;
    activity.et_personal_phone = null;
    activity.et_personal_code = null;
    activity.et_id_personal_number = null;
    activity.btn_personal_code = null;
    activity.tv_id_type = null;
    activity.enterprise_img_head = null;
    activity.enterprise_et_name = null;
    activity.enterprise_tv_type = null;
    activity.enterprise_img_type = null;
    activity.enterprise_et_credit_code = null;
    activity.enterprise_et_address = null;
    activity.enterprise_lin_add_pic = null;
    activity.enterprise_img_pic = null;
    activity.enterprise_et_fr_name = null;
    activity.enterprise_tv_fr_type = null;
    activity.enterprise_img_fr_type = null;
    activity.enterprise_et_fr_id_number = null;
    activity.enterprise_et_fr_phone = null;
    activity.enterprise_et_code = null;
    activity.enterprise_et_pwd = null;
    activity.enterprise_et_confirm_pwd = null;

    // The listener is removed before the holder is dropped, because each anonymous listener keeps
    // the activity reachable through the view.
    commitButton.setOnClickListener(null);
    commitButton = null;
    personalHeadImage.setOnClickListener(null);
    personalHeadImage = null;
    personalCodeButton.setOnClickListener(null);
    personalCodeButton = null;
    enterpriseHeadImage.setOnClickListener(null);
    enterpriseHeadImage = null;
    enterpriseAddPicView.setOnClickListener(null);
    enterpriseAddPicView = null;
    enterprisePicImage.setOnClickListener(null);
    enterprisePicImage = null;
    backButton.setOnClickListener(null);
    backButton = null;
    personalTabView.setOnClickListener(null);
    personalTabView = null;
    enterpriseTabView.setOnClickListener(null);
    enterpriseTabView = null;
    idTypeSelectorView.setOnClickListener(null);
    idTypeSelectorView = null;
    frTypeSelectorView.setOnClickListener(null);
    frTypeSelectorView = null;
    identityPicView.setOnClickListener(null);
    identityPicView = null;
    loginLinkView.setOnClickListener(null);
    loginLinkView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
