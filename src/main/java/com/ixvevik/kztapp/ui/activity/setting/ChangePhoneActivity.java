/*
 * Phone-number settings screen that shows the user's bound number masked and offers a way to
 * change it. It also prompts for real-name verification when the account still needs it. Changing
 * the number opens ModifyPhoneActivity, verification opens ApproveActivity; both still carry the
 * boolean extra is_phone. It has
 * no presenter or error view, and all data comes from UserManager's cached user info.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.ui.activity.user.ApproveActivity;
import com.ixvevik.kztapp.util.ImageUtils;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;

public class ChangePhoneActivity extends BaseMvpActivity {

  @BindView(R.id.common_title_tv)
  TextView commonTitleTv;
  @BindView(R.id.bind_phone)
  TextView bindPhone;

  @Override
  public int getLayoutId() {
    return R.layout.activity_change_phone;
  }

  @Override
  public void init() {
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
    this.commonTitleTv.setText("手机号码");
    UserInfo info = UserManager.getUserInfo();
    // With no cached user the number field keeps whatever text the layout gives it.
    if (info != null){
      // Users whose detail record has type USER_TYPE_DETAIL show the detail's mobile; all others,
      // including users without a detail record, show the account phone.
      if (info.getUserDetail() != null && info.getUserDetail().getUserType().equals(AppConstants.USER_TYPE_DETAIL)) {
        this.bindPhone.setText(ImageUtils.maskPhone(UserManager.getUserInfo().getUserDetail().getMobile()));
      } else {
        this.bindPhone.setText(ImageUtils.maskPhone(UserManager.getUserInfo().getPhone()));
      }
    }
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  public ErrorView getView() {
    return null;
  }

  @OnClick({R.id.common_back, R.id.change_phone_layout, R.id.verify_layout})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.common_back:
        finish();
        break;
      case R.id.change_phone_layout://修改手机号
        Bundle bundle = new Bundle();
        // true marks the change-number path; the verify path below sends false.
        bundle.putBoolean("is_phone", true);
        navigateToWithExtras(ModifyPhoneActivity.class, bundle);
        break;
      case R.id.verify_layout://实名制认证
        if (UserManager.getUserInfo() != null) {
          // Only this real status opens the dialog; for any other status, or with no cached user,
          // the tap does nothing.
          if (UserManager.getUserInfo().getRealStatus() == AppConstants.REAL_STATUS_NEEDS_VERIFY) {
            CommonDialog commonDialog = new CommonDialog(context, "提示", getString(R.string.no_authentication_hint));
            commonDialog.show();
            // For user type 24 the dialog cannot be cancelled and has no cancel button, so the
            // confirm action is the only way forward.
            if (UserManager.getUserInfo().getUserType() == 24) {
              commonDialog.setCancelable(false);
              commonDialog.hideCancelButton();
            } else {
              commonDialog.setCancelText("暂不");
            }
            commonDialog.setConfirmText("立即前往");
            // Confirm opens verification with is_phone false; any other choice just dismisses the
            // dialog.
            commonDialog.setCallback((confirmed, dialog) -> {
              if (confirmed) {
                Bundle extras = new Bundle();
                extras.putBoolean("is_phone", false);
                navigateToWithExtras(ApproveActivity.class, extras);
              } else {
                dialog.dismiss();
              }
            });
          }
        }
        break;
    }
  }
}
