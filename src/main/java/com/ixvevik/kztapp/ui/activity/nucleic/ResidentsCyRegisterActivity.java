/*
 * Sampling registration opened from a scanned collection code: FrontPageFragment passes the code's
 * JSON under "code", and its collection point, unit, group, mixed ratio and key-group flag fill
 * the read-only part of the form. The resident's name and phone come from their registration
 * (摸排) record, looked up once the certificate number is complete; a resident without one is
 * offered ResidentsMpRegisterActivity for that number. A logged-in user's last sampling
 * registration prefills the certificate. Commit saves the registration through SamplingPresenter,
 * whose answers arrive through the SamplingCallback methods, each hiding the loading dialog shown
 * before its request.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.IdCardValidator;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.google.gson.Gson;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.BarCodeByTubeNoInfo;
import com.ixvevik.kztapp.bean.result.CyRegisterScanCodeInfo;
import com.ixvevik.kztapp.bean.result.FlowRegisterByCardNoInfo;
import com.ixvevik.kztapp.bean.result.SamplingInfoResp;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.c.request.presenter.SamplingPresenter;
import com.ixvevik.kztapp.c.view.SamplingCallback;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.dialog.NucleicAcidDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采样登记
 */
@SuppressLint("NonConstantResourceId")
public class ResidentsCyRegisterActivity extends BaseMvpActivity<SamplingCallback, SamplingPresenter> implements TextWatcher, SamplingCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_id_cord)
    AppCompatEditText et_id_cord;
    @BindView(R.id.et_phone)
    TextView et_phone;
    /**
     * Certificate type label; "居民身份证" selects the identity-card input rules and the "1" card
     * type, anything else the passport rules and "2".
     */
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.tv_proportion)
    TextView tv_proportion;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.btn_commit)
    AppCompatButton btn_commit;
    /**
     * Whether the resident belongs to the key group; kept mutually exclusive, preset from the
     * code's keyFlag.
     */
    @BindView(R.id.cb_yes)
    CheckBox cb_yes;
    @BindView(R.id.cb_no)
    CheckBox cb_no;

    private final String[] cardTypes = new String[]{"居民身份证", "护照"};
    /**
     * The scanned collection code; null when the extra is missing or not a code of this kind.
     */
    private CyRegisterScanCodeInfo.CyRegisterScanCodeInfoDetail codeInfo;
    /**
     * Certificate number of the registration record shown in the name and phone fields, so the
     * same number is not looked up twice in a row.
     */
    private String lookedUpCardNo = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_residents_cy_layout;
    }

    @Override
    public SamplingPresenter getPresenter() {
        return new SamplingPresenter();
    }

    @Override
    public SamplingCallback getView() {
        return this;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_3D67FF));
        tvTitle.setText("采样登记");
        Intent intent = getIntent();
        String code = intent == null ? null : intent.getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            CyRegisterScanCodeInfo scanCodeInfo = new Gson().fromJson(code, CyRegisterScanCodeInfo.class);
            codeInfo = scanCodeInfo == null ? null : scanCodeInfo.getData();
        }
        if (codeInfo != null) {
            tv_address.setText(codeInfo.getCollectPoint());
            tv_company_name.setText(codeInfo.getCollectUnit());
            tv_group.setText(codeInfo.getCollectGroup());
            tv_proportion.setText(codeInfo.getMixedRatio());
            tv_code.setText(codeInfo.getId());
            boolean keyGroup = "1".equals(codeInfo.getKeyFlag());
            cb_yes.setChecked(keyGroup);
            cb_no.setChecked(!keyGroup);
        }
        cb_yes.setOnCheckedChangeListener((button, checked) -> cb_no.setChecked(!checked));
        cb_no.setOnCheckedChangeListener((button, checked) -> cb_yes.setChecked(!checked));
        applyCardType(cardTypes[0]);
        et_id_cord.addTextChangedListener(this);

        // A logged-in user's last sampling registration fills in their certificate, which in turn
        // looks up their registration record.
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            showLoadingDialog();
            presenter.loadTestingRegisterInfo("" + userInfo.getId());
        }
    }

    /**
     * Sets the label and the input rules of the certificate field: 18 characters from key_id_card
     * for the identity card, 9 from key_not_id_card otherwise.
     */
    private void applyCardType(String cardType) {
        tv_id_card.setText(cardType);
        if (cardTypes[0].equals(cardType)) {
            et_id_cord.setKeyListener(new ResidentsCyKeyListener(this));
            et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        } else {
            et_id_cord.setKeyListener(new ResidentsCyAltKeyListener(this));
            et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        }
    }

    /**
     * A complete, valid certificate number, or null while the input is not one yet.
     */
    private String validCardNo() {
        String cardNo = et_id_cord.getText().toString();
        if (cardTypes[0].equals(tv_id_card.getText().toString())) {
            return "YES".equals(IdCardValidator.validate(cardNo)) ? cardNo : null;
        }
        return !TextUtils.isEmpty(cardNo) && IdCardValidator.isValidPassport(cardNo) ? cardNo : null;
    }

    @OnClick({R.id.backButton, R.id.tv_proportion_rule, R.id.iv_company, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.tv_proportion_rule:
                new NucleicAcidDialog(this, "dialog_query_result",
                        "混采比例“" + tv_proportion.getText() + "”表示该比例数量的采样人员共用一支采样管").show();
                break;
            case R.id.iv_company:
                new NucleicAcidDialog(this, "dialog_name", tv_company_name.getText().toString()).show();
                break;
            case R.id.btn_commit:
                String cardNo = validCardNo();
                if (cardNo == null) {
                    ToastUtils2.show(context, cardTypes[0].equals(tv_id_card.getText().toString()) ? "请输入正确身份证号" : "请输入正确护照号");
                    return;
                }
                // Name and phone come only from the registration record of this number.
                if (TextUtils.isEmpty(et_name.getText()) || !cardNo.equals(lookedUpCardNo)) {
                    ToastUtils2.show(context, "未查询到摸排登记信息");
                    return;
                }
                if (codeInfo == null) {
                    ToastUtils2.show(context, "请扫描正确二维码");
                    return;
                }
                try {
                    showLoadingDialog();
                    JSONObject jsonObject = new JSONObject();
                    UserInfo userInfo = UserManager.getUserInfo();
                    jsonObject.put("userId", userInfo == null ? "" : "" + userInfo.getId());
                    jsonObject.put("userName", et_name.getText().toString());
                    jsonObject.put("cardType", cardTypes[0].equals(tv_id_card.getText().toString()) ? "1" : "2");
                    jsonObject.put("cardNo", cardNo);
                    jsonObject.put("phoneNo", et_phone.getText().toString());
                    jsonObject.put("hscjmId", codeInfo.getId());
                    jsonObject.put("collectPoint", codeInfo.getCollectPoint());
                    jsonObject.put("collectUnit", codeInfo.getCollectUnit());
                    jsonObject.put("collectGroup", codeInfo.getCollectGroup());
                    jsonObject.put("mixedRatio", codeInfo.getMixedRatio());
                    jsonObject.put("keyFlag", cb_yes.isChecked() ? "1" : "0");
                    presenter.saveTestingRegister(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * A changed number drops the record shown for the previous one; a complete, valid number is
     * looked up at once.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String cardNo = validCardNo();
        if (!s.toString().equals(lookedUpCardNo)) {
            lookedUpCardNo = "";
            et_name.setText("");
            et_phone.setText("");
        }
        btn_commit.setEnabled(cardNo != null);
        if (cardNo != null && !cardNo.equals(lookedUpCardNo)) {
            showLoadingDialog();
            presenter.loadFlowRegisterByCardNo(cardNo);
        }
    }

    /**
     * The resident's registration record: fills name and phone.
     */
    @Override
    public void showFlowRegister(FlowRegisterByCardNoInfo info) {
        dismissLoadingDialog();
        if (info == null) {
            return;
        }
        lookedUpCardNo = info.getCardNo();
        et_name.setText(info.getUserName());
        et_phone.setText(info.getPhoneNo());
    }

    /**
     * No registration record for the number: offers to register the resident first.
     */
    @Override
    public void showFlowRegisterError(String code, String message) {
        dismissLoadingDialog();
        final String cardNo = et_id_cord.getText().toString();
        final String cardType = tv_id_card.getText().toString();
        CommonDialog dialog = new CommonDialog(this, "提示", (TextUtils.isEmpty(message) ? "未查询到摸排登记信息" : message) + "\n是否前往摸排登记？");
        dialog.show();
        dialog.setCancelText("取消");
        dialog.setConfirmText("去登记");
        dialog.setCallback((isConfirm, commonDialog) -> {
            commonDialog.dismiss();
            if (isConfirm) {
                Bundle bundle = new Bundle();
                bundle.putString("idCardNumber", cardNo);
                bundle.putString("cardType", cardType);
                bundle.putBoolean("isOther", true);
                navigateToWithExtras(ResidentsMpRegisterActivity.class, bundle);
            }
        });
    }

    /**
     * The user's last sampling registration: puts its certificate in, which looks it up.
     */
    @Override
    public void showSampling(SamplingInfoResp info) {
        dismissLoadingDialog();
        if (info != null && !TextUtils.isEmpty(info.getCardNo())) {
            applyCardType("1".equals(info.getCardType()) ? cardTypes[0] : cardTypes[1]);
            et_id_cord.setText(info.getCardNo());
        }
    }

    @Override
    public void showBarCode(BarCodeByTubeNoInfo info) {
        dismissLoadingDialog();
        if (info != null) {
            tv_code.setText(info.getChildTubeCode());
        }
    }

    /**
     * The registration was saved.
     */
    @Override
    public void showRegistered() {
        dismissLoadingDialog();
        CommonDialog dialog = new CommonDialog(this, "提示", "登记成功");
        dialog.show();
        dialog.hideCancelButton();
        dialog.setConfirmText("确定");
        dialog.setCallback((isConfirm, commonDialog) -> {
            commonDialog.dismiss();
            finish();
        });
    }

    @Override
    public void onError(String msg) {
        dismissLoadingDialog();
        ToastUtils2.show(context, msg);
    }
}
