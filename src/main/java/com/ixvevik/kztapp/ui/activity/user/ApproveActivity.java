/*
 * Runs the real-name verification screen: the user enters a name and an ID number, accepts the
 * agreement, picks a face photo and submits them through ApprovePresenter. init uses the stored
 * user info to choose between the input form (approveScroll) and the verified-result layout. After
 * a submit, the presenter's callbacks switch the form to the success layout or the failure layout.
 * The submit button's enabled state is recomputed whenever either text field or the agreement
 * changes, and onActivityResult fills in the picked image path.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.IdCardValidator;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.view.crop.CropUtils;
import com.evridex.component.view.crop.ImageCrop;
import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.evridex.selectalbum.utils.CaptureHelper;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.c.request.presenter.ApprovePresenter;
import com.ixvevik.kztapp.c.view.ApproveView;
import com.ixvevik.kztapp.util.ImageUtils;

/**
 * 实名认证页面
 *
 */

public class ApproveActivity extends BaseMvpActivity implements ApproveView {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.approve_name_et)
    EditText approveNameEt;
    @BindView(R.id.approve_number_et)
    EditText approveNumberEt;
    @BindView(R.id.approve_rb)
    CheckBox approveRb;
    @BindView(R.id.approve_name_tv)
    TextView approveNameTv;
    @BindView(R.id.approve_number_tv)
    TextView approveNumberTv;
    @BindView(R.id.approve_scroll)
    NestedScrollView approveScroll;
    @BindView(R.id.approve_yes_layout)
    LinearLayout approveYesLayout;
    @BindView(R.id.approve_no_layout)
    LinearLayout approveNoLayout;
    @BindView(R.id.to_approve_name)
    AppCompatButton toApproveName;
    @BindView(R.id.im_facing_camera)
    ImageView im_facing_camera;
    //是否同意协议
    private boolean agreed;
    /**
     * Local path of the picked face photo. While it is empty or null, submission is blocked.
     */
    private String imagePath;

    @Override
    public void showApproveSuccess() {
        // Closes the "please wait" dialog opened on submit, then shows the success layout filled
        // from the entered values.
        dismissMessageDialog();
        approveScroll.setVisibility(View.GONE);
        approveYesLayout.setVisibility(View.VISIBLE);
        approveNameTv.setText(approveNameEt.getText().toString());
        String number = approveNumberEt.getText().toString();
        String numberEncode = "";
        if (!TextUtils.isEmpty(number)) {
            // Masks the ID by keeping its first 3 and last 2 characters around a fixed run of 13
            // asterisks. For example, an 18-character number shows 3 characters, 13 stars, then 2
            // characters.
            numberEncode = number.substring(0, 3) + "*************" + number.substring(number.length() - 2);
        }
        approveNumberTv.setText(numberEncode);
    }

    @Override
    public void showApproveFailure(String msg) {
        dismissMessageDialog();
        approveScroll.setVisibility(View.GONE);
        approveNoLayout.setVisibility(View.VISIBLE);
        ToastUtils2.show(context, msg);
    }

    @Override
    public ErrorView getView() {
        // The activity itself is the ErrorView that the base class reports to.
        return getApproveView();
    }

    @Override
    public ApprovePresenter getPresenter() {
        // Returns a new presenter instance on every call.
        return new ApprovePresenter();
    }

    public ApproveView getApproveView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_approve_sm;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.trans));
        commonTitleTv.setText(R.string.approve_title);
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            // Shows the form when there is no detail record or the real status is not the verified
            // constant. Only a verified user with details sees the stored name and the masked ID,
            // masked the same way as after a submit.
            if (userInfo.getUserDetail() == null || !AppConstants.REAL_STATUS_VERIFIED.equals(userInfo.getRealStatus())) {
                approveScroll.setVisibility(View.VISIBLE);
            } else {
                approveYesLayout.setVisibility(View.VISIBLE);
                approveNameTv.setText(userInfo.getUserDetail().getName());
                String numberEncode = TextUtils.isEmpty(userInfo.getUserDetail().getIdNumber()) ? "" : userInfo.getUserDetail().getIdNumber().substring(0, 3) + "*************" + userInfo.getUserDetail().getIdNumber().substring(userInfo.getUserDetail().getIdNumber().length() - 2);
                approveNumberTv.setText(numberEncode);
            }
        } else {
            // With no stored user at all, the form is shown.
            approveScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both text fields share this handler, which fires after each edit.
     */
    @OnTextChanged(value = {R.id.approve_name_et, R.id.approve_number_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChange(Editable editable) {
        updateSubmitButton();
    }

    @OnClick({R.id.common_back_iv, R.id.im_close, R.id.reset_iv, R.id.approve_face_layout, R.id.approve_rb, R.id.agree_tv, R.id.privacy_link, R.id.to_approve_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_close:
            case R.id.common_back_iv:
                finish();
                break;
            case R.id.reset_iv:
                // Reset clears both inputs, the photo, the preview image and the agreement, and
                // scrolls back to the top so the form starts over.
                approveNoLayout.setVisibility(View.GONE);
                approveScroll.setVisibility(View.VISIBLE);
                approveScroll.smoothScrollTo(0, 0);
                approveNameEt.setText("");
                approveNumberEt.setText("");
                imagePath = "";
                im_facing_camera.setImageResource(R.mipmap.icon_face_pic);
                approveRb.setChecked(false);
                agreed = false;
                break;
            case R.id.approve_face_layout:
                CaptureHelper.takePhoto(this);
                break;
            case R.id.approve_rb:
            case R.id.agree_tv:
                // The checkbox and the agreement text both toggle agreed. The checkbox's checked
                // state is set explicitly from the flag so the two stay in step whichever view was
                // tapped.
                if (agreed) {
                    approveRb.setChecked(false);
                    agreed = false;
                } else {
                    approveRb.setChecked(true);
                    agreed = true;
                }
                updateSubmitButton();
                break;
            case R.id.privacy_link:
                startActivity(new Intent(context, JSBridgeWebActivity.class)
                        .putExtra("title", "个人信息处理规则")
                        .putExtra("url", "https://portal.example/klmy/ui/info.html"));
                break;
            case R.id.to_approve_name:
                String name = approveNameEt.getText().toString();
                String approveNumber = approveNumberEt.getText().toString();
                // Checks run in order (name, then ID, then photo) and stop at the first failure
                // with a toast. An IdCardValidator result other than "YES" rejects the ID. Only
                // when all three pass is the wait dialog shown and submit called.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils2.show(context, "请输入姓名");
                } else if (!"YES".equals(IdCardValidator.validate(approveNumber))) {
                    ToastUtils2.show(context, "请输入正确身份证号");
                } else if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils2.show(this, "请进行人像采集");
                } else {
                    showMessageDialog("请等待结果");
                    ((ApprovePresenter) presenter).submit(imagePath, approveNumber, name);
                }
                break;
        }
    }

    private void updateSubmitButton() {
        // Enabled only with a non-empty name, a non-empty ID number and agreement. The photo is
        // not part of this check; onClick enforces it on submit instead.
        boolean enable = !TextUtils.isEmpty(approveNameEt.getText().toString()) && !TextUtils.isEmpty(approveNumberEt.getText().toString()) && agreed;
        toApproveName.setEnabled(enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 222 with RESULT_OK, the path is read back from CaptureHelper and
        // previewed in the rounded image view.
        if (requestCode == CaptureHelper.REQUEST_CODE && resultCode == RESULT_OK) {
            imagePath = CaptureHelper.getCapturedPath(this);

            if (!TextUtils.isEmpty(imagePath)) {
                ImageUtils.loadRoundImage(imagePath, im_facing_camera, 1);
            }
        } else if (requestCode == ImageCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            CropUtils.handleResult(data);
            if (!TextUtils.isEmpty(imagePath)) {
                ImageUtils.loadRoundImage(imagePath, im_facing_camera, 1);
            }
        }
    }

    @Override
    public void onError(String err) {
        // Errors are shown the same way as a verification failure: dialog closed, toast, failure
        // layout shown. The reset_iv click returns from there to the form.
        dismissMessageDialog();
        ToastUtils2.show(context, err);
        approveScroll.setVisibility(View.GONE);
        approveNoLayout.setVisibility(View.VISIBLE);
    }
}
