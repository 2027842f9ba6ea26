/*
 * Registration screen for two kinds of account, personal and enterprise. A two-tab TabLayout picks
 * the account kind: selecting a tab shows one form container, hides the other, and stores the
 * index in currentTab. Every form field has this activity as its text watcher, so the submit
 * button is enabled only when the active form's required fields are non-empty. The submit click
 * then checks each field in a fixed order, stops at the first failure with a toast, and hands a
 * JSON body to RegisterPresenter. Verification codes go through PhoneCodeApi, and picked
 * images come back through onActivityResult, where currentTab and pendingImageType decide which
 * path field receives them.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;
import com.ixvevik.kztapp.R;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.IdCardValidator;
import com.evridex.component.util.VerifyCodeTimer;
import com.evridex.component.util.BitmapUtils;
import com.evridex.component.util.SpUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.util.ValidateUtils;
import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.evridex.matisse.Matisse;
import com.evridex.selectalbum.bean.FileItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.bean.requst.RegisterInfo;
import com.ixvevik.kztapp.bean.result.user.LoginStatus;
import com.ixvevik.kztapp.api.PhoneCodeApi;
import com.ixvevik.kztapp.c.request.presenter.RegisterPresenter;
import com.ixvevik.kztapp.c.view.LoginCallback;
import com.ixvevik.kztapp.c.view.RegisterView;
import com.ixvevik.kztapp.util.ImageUtils;
import com.ixvevik.kztapp.util.PhotoPicker;
import com.ixvevik.kztapp.weight.popup.CommonListPopupWindow;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * File: RegisterActivity
 * Description: 注册认证界面
 */
@SuppressLint("NonConstantResourceId")
public class RegisterActivity extends BaseMvpActivity<ErrorView, RegisterPresenter> implements RegisterView, TabLayout.OnTabSelectedListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    /**
     * Title bar text, set once in init.
     */
    @BindView(R.id.common_title_tv)
    TextView tvTitle;
    /**
     * Tabs are built in initTabs; each tab's tag is its index into userTypeTitles and becomes
     * currentTab when selected.
     */
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    /**
     * Enterprise form container; visible only while tab 1 is selected, toggled through
     * switchLayout.
     */
    @BindView(R.id.root_lin_enterprise)
    LinearLayout root_lin_enterprise;
    /**
     * Personal form container; visible while tab 0 is selected.
     */
    @BindView(R.id.root_lin_personal)
    LinearLayout root_lin_personal;
    /**
     * Submit button; afterTextChanged recomputes its enabled state on every edit of any bound
     * field.
     */
    @BindView(R.id.btnCommit)
    AppCompatButton btnCommit;
    /**
     * Enterprise get-code view; it is in the OnClick id list and also serves as the countdown
     * target once a code is sent.
     */
    @BindView(R.id.btn_personal_code)
    TextView btn_personal_code;

    /*个人用户*/
    @BindView(R.id.personal_img_head)
    ImageView personal_img_head;
    @BindView(R.id.personal_et_name)
    AppCompatEditText personal_et_name;//姓名
    @BindView(R.id.personal_et_phone)
    AppCompatEditText personal_et_phone;//手机号码
    @BindView(R.id.personal_et_id_number)
    AppCompatEditText personal_et_id_number;//证件号码
    @BindView(R.id.personal_et_code)
    AppCompatEditText personal_et_code;//验证码

    @BindView(R.id.personal_et_pwd)
    AppCompatEditText personal_et_pwd;//密码
    @BindView(R.id.personal_et_confirm_pwd)
    AppCompatEditText personal_et_confirm_pwd;//确认密码
    @BindView(R.id.personal_img_id_type)
    ImageView personal_img_id_type;
    /**
     * Current personal ID type label; submit runs IdCardValidator only when this text equals
     * 居民身份证.
     */
    @BindView(R.id.personal_tv_id_type)
    TextView personal_tv_id_type;
    /**
     * Privacy agreement box; onCheckedChanged copies its state into agreedPrivacy, which submit
     * reads instead of the view.
     */
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /*企业用户*/
    @BindView(R.id.et_personal_name)
    AppCompatEditText et_personal_name;//姓名
    /**
     * The enterprise form's applicant name, phone, ID and code fields feed the tab-1 submit
     * branch; this phone is also the one the enterprise get-code click sends to.
     */
    @BindView(R.id.et_personal_phone)
    AppCompatEditText et_personal_phone;//手机号码
    @BindView(R.id.et_id_personal_number)
    AppCompatEditText et_id_personal_number;//证件号码
    @BindView(R.id.et_personal_code)
    AppCompatEditText et_personal_code;//验证码
    /**
     * Applicant ID type label on the enterprise form; 居民身份证 triggers IdCardValidator on submit.
     */
    @BindView(R.id.tv_id_type)
    TextView tv_id_type;
    @BindView(R.id.enterprise_img_head)
    ImageView enterprise_img_head;
    @BindView(R.id.enterprise_et_name)
    AppCompatEditText enterprise_et_name;//企业名称
    @BindView(R.id.enterprise_img_type)
    ImageView enterprise_img_type;
    /**
     * Holds the chosen enterprise type text; submit maps this text, not a list position, to the
     * integer businessType.
     */
    @BindView(R.id.enterprise_tv_type)
    TextView enterprise_tv_type;//企业类型
    @BindView(R.id.enterprise_et_credit_code)
    AppCompatEditText enterprise_et_credit_code;//统一社会信用代码
    @BindView(R.id.enterprise_et_address)
    AppCompatEditText enterprise_et_address;//企业注册地址
    @BindView(R.id.enterprise_img_fr_type)
    ImageView enterprise_img_fr_type;
    /**
     * Legal representative ID type label; submit validates the representative's number only when
     * this text equals 居民身份证.
     */
    @BindView(R.id.enterprise_tv_fr_type)
    TextView enterprise_tv_fr_type;

    /**
     * Placeholder shown until a license image is picked; the first pick hides it and shows
     * enterprise_img_pic instead.
     */
    @BindView(R.id.enterprise_lin_add_pic)
    LinearLayout enterprise_lin_add_pic;
    @BindView(R.id.enterprise_img_pic)
    ImageView enterprise_img_pic;
    @BindView(R.id.enterprise_et_fr_name)
    AppCompatEditText enterprise_et_fr_name;//法人名称
    @BindView(R.id.enterprise_et_fr_id_number)
    AppCompatEditText enterprise_et_fr_id_number;//证件号码
    @BindView(R.id.enterprise_et_fr_phone)
    AppCompatEditText enterprise_et_fr_phone;//手机号码
    @BindView(R.id.enterprise_et_code)
    AppCompatEditText enterprise_et_code;//验证码
    @BindView(R.id.enterprise_et_pwd)
    AppCompatEditText enterprise_et_pwd;//密码
    @BindView(R.id.enterprise_et_confirm_pwd)
    AppCompatEditText enterprise_et_confirm_pwd;//确认密码

    /**
     * Options for all three ID type popups; the popup's clicked position indexes this array.
     */
    private String[] residentIdTypes = {"居民身份证"};
    private final String[] userTypeTitles = {"个人用户", "企业用户"};
    /**
     * Enterprise type choices shown in the popup. Submit maps by text, so reordering this array
     * does not change the businessType sent.
     */
    private final String[] enterpriseTypes = {"合资", "独资", "国营", "私营", "全民所有制", "集体所有制", "股份制", "有限公司"};

    /**
     * Selected tab index, 0 personal and 1 enterprise; submit, afterTextChanged and
     * onActivityResult all branch on it.
     */
    private int currentTab = 0;
    /**
     * 个人用户默认显示，企业用户
     */
    private String currentUserType = "个人用户";

    /**
     * Camera output path, read back from the cache under the currentPhotoPath key after request
     * code 2.
     */
    private String currentPhotoPath;

    /**
     * Assigned in init; onActivityResult (request 2) and onDestroy both use it, so neither may run
     * before init.
     */
    private SpUtils cache;

    /**
     * Set true when a valid phone is submitted for a code, before the send result arrives; no
     * shown code sets it back to false.
     */
    private boolean personalCodeSent;
    private boolean enterpriseCodeSent;

    /**
     * Legal representative's code flag; enterprise submit requires both this and
     * enterpriseCodeSent.
     */
    private boolean legalPersonCodeSent;

    /* ---------------------- 生命周期 ---------------------- */
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * 绑定监听
     */
    private void bindTextWatchers() {
        // Routes checkbox changes to onCheckedChanged so agreedPrivacy tracks the box.
        checkBox.setOnCheckedChangeListener(this);

        // All fields share this activity as the watcher, so afterTextChanged cannot tell which
        // field changed and recomputes the whole rule for the current tab.
        personal_et_name.addTextChangedListener(this);
        personal_et_phone.addTextChangedListener(this);
        personal_et_id_number.addTextChangedListener(this);
        personal_et_code.addTextChangedListener(this);
        personal_et_pwd.addTextChangedListener(this);
        personal_et_confirm_pwd.addTextChangedListener(this);

        enterprise_et_name.addTextChangedListener(this);
        enterprise_et_credit_code.addTextChangedListener(this);
        enterprise_et_address.addTextChangedListener(this);
        enterprise_et_fr_name.addTextChangedListener(this);
        enterprise_et_fr_id_number.addTextChangedListener(this);
        enterprise_et_fr_phone.addTextChangedListener(this);
        enterprise_et_code.addTextChangedListener(this);
        enterprise_et_pwd.addTextChangedListener(this);
        enterprise_et_confirm_pwd.addTextChangedListener(this);
    }

    /**
     * Setup order matters: cache is assigned before any activity result can read it, and tabs are
     * built before the watchers are attached.
     */
    @Override
    public void init() {
        // 设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.village_select_status_bar));

        tvTitle.setText("注册认证");
        cache = SpUtils.getInstance(context);
        initTabs();

        bindTextWatchers();

        // 加载默认头像
        loadHeadImage(personal_img_head, "");
    }

    /**
     * Builds one tab per userTypeTitles entry in two passes: first add each tab with its index as
     * tag, then fill each custom view's text from the same array.
     */
    private void initTabs() {
        for (int i = 0; i < userTypeTitles.length; i++) {
            // The tag set here is read back in onTabSelected as the tab's position.
            tab_layout.addTab(tab_layout.newTab().setCustomView(R.layout.item_register_tab)
                    .setTag(i));
        }

        for (int i = 0; i < userTypeTitles.length; i++) {
            TabLayout.Tab currentTab = tab_layout.getTabAt(i);
            if (null != currentTab) {
                final View view = currentTab.getCustomView();
                if (null != view) {
                    ((TextView) view.findViewById(R.id.text)).setText(userTypeTitles[i]);
                }
            }
        }

        // 设置默认选中 Tab 的样式
        TabLayout.Tab selectedTab = tab_layout.getTabAt(currentTab);
        // The first tab is auto-selected while tabs are added, before the listener exists, so its
        // selected style is applied by hand here.
        if (selectedTab != null) {
            updateTabStyle(selectedTab, true);
        }
        // Attached last so tab creation does not trigger onTabSelected and switchLayout during
        // setup.
        tab_layout.addOnTabSelectedListener(this);
    }

    /**
     * Returns this activity as its RegisterView; getView relies on it.
     */
    public RegisterView asRegisterView() {
        return this;
    }

    @Override
    public RegisterPresenter getPresenter() {
        // Returns a new RegisterPresenter on each call.
        return new RegisterPresenter();
    }

    /**
     * Every clickable view in the form routes here; the switch on the view id picks the action.
     */
    @OnClick({R.id.personal_img_head, R.id.common_left_iv, R.id.btnCommit, R.id.btnXieYi, R.id.personal_btn_code, R.id.personal_lin_id_type, R.id.enterprise_img_head, R.id.enterprise_lin_type,
            R.id.enterprise_lin_add_pic, R.id.enterprise_img_pic, R.id.enterprise_lin_fr_type, R.id.btn_fr_code, R.id.enterprise_lin_id_type, R.id.btn_personal_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_left_iv: // 返回
                // Back button: post a LoginStatus with the home-tab flag through RxBus, then
                // finish. The hardware back key in onKeyDown does the same.
                LoginStatus status = new LoginStatus();
                status.setShowHomeTab(true);
                RxBus.getInstance().post(status);
                finish();
                break;
            case R.id.personal_img_head: // 个人头像
                // The personal avatar leaves pendingImageType alone; onActivityResult sends
                // results to personalPhotoPath whenever currentTab is 0.
                PhotoPicker.showPicSelectDialog(this);
                break;
            case R.id.enterprise_img_head: // 企业 logo
                // Must be set before the picker opens, because onActivityResult reads it to choose
                // between the logo and the license.
                pendingImageType = "logo"; // 记录当前操作的是 logo
                PhotoPicker.showPicSelectDialog(this);
                break;
            case R.id.enterprise_lin_type: // 企业类型
                // The popup is anchored to the clicked row. Its listener writes the chosen text
                // and recolours the label with the same colour the popup items use.
                CommonListPopupWindow popup = new CommonListPopupWindow(context, view.findViewById(R.id.enterprise_lin_type));
                popup.showItemsWithHeight(enterpriseTypes, R.drawable.bg_register_popup_list, getResources().getColor(R.color.color_register_text));
                popup.setListener(position -> {
                    enterprise_tv_type.setText(enterpriseTypes[position]);
                    enterprise_tv_type.setTextColor(getResources().getColor(R.color.color_register_text));
                    popup.dismiss();
                });
                break;
            case R.id.personal_lin_id_type: // 个人证件类型
                CommonListPopupWindow personalIdTypePopup = new CommonListPopupWindow(context, view.findViewById(R.id.personal_lin_id_type));
                personalIdTypePopup.showItemsWithHeight(residentIdTypes, R.drawable.bg_register_popup_list, getResources().getColor(R.color.color_register_text));
                personalIdTypePopup.setListener(position -> {
                    // Position 0 (居民身份证) switches to the custom number key listener and caps the
                    // input at 18 characters.
                    if (position == 0) {
                        personal_et_id_number.setKeyListener(new RegisterNumberKeyListener(this));
                        personal_et_id_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    } else {
                        personal_et_id_number.setKeyListener(new RegisterDigitKeyListener(this));
                        personal_et_id_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    }
                    personal_tv_id_type.setText(residentIdTypes[position]);
                    personalIdTypePopup.dismiss();
                });
                break;
            case R.id.enterprise_img_pic:
            case R.id.enterprise_lin_add_pic:
                // Both the placeholder and the preview image open the picker for the license.
                pendingImageType = "businessLicense"; // 记录当前操作的是营业执照副本加章
                PhotoPicker.showPicSelectDialog(this);
                break;
            case R.id.btnCommit: // 提交
                RegisterInfo info = new RegisterInfo();
                // Personal branch: the checks run in a fixed order, and the first failure shows a
                // toast and returns, so later fields are never checked.
                if (0 == currentTab) {
                    String name = personal_et_name.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils2.show(context, "请输入姓名");
                        return;
                    }
                    String phone = personal_et_phone.getText().toString();
                    // Both conditions must pass: isMobile and a length of at least 11. For
                    // example, a 10-digit entry is refused here whatever isMobile returns.
                    if (!ValidateUtils.isMobile(phone) || phone.length() < 11) {
                        ToastUtils2.show(context, "请输入正确手机号码");
                        return;
                    }
                    String code = personal_et_code.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils2.show(context, "请输入手机验证码");
                        return;
                    }
                    // A typed code is refused unless the get-code button was pressed with a valid
                    // phone during this screen's life.
                    if (!personalCodeSent) {
                        ToastUtils2.show(context, "请获取验证码");
                        return;
                    }
                    String idNumber = personal_et_id_number.getText().toString();
                    if (TextUtils.isEmpty(idNumber)) {
                        ToastUtils2.show(context, "请输入证件号码");
                        return;
                    }
                    // Only the 居民身份证 type is validated. validate returns YES on success; any other
                    // result string is shown as the toast.
                    if ("居民身份证".equals(personal_tv_id_type.getText().toString())) {
                        String result = IdCardValidator.validate(idNumber);
                        if (!"YES".equals(result)) {
                            ToastUtils2.show(context, result);
                            return;
                        }
                    }

                    String pwd = personal_et_pwd.getText().toString();
                    String confirmPwd = personal_et_confirm_pwd.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils2.show(context, "请输入登录密码");
                        return;
                    }
                    if (!ValidateUtils.isPassword(pwd)) {
                        ToastUtils2.show(context, "8~20字符，包含大写、小写、数字、符号中任意三种");
                        return;
                    }

                    if (TextUtils.isEmpty(confirmPwd)) {
                        ToastUtils2.show(context, "请输入确认密码");
                        return;
                    }
                    if (!pwd.equals(confirmPwd)) {
                        ToastUtils2.show(context, "确认密码与登录密码不一致");
                        return;
                    }

                    // Read from the field that onCheckedChanged keeps in step with the checkbox.
                    boolean agreed = agreedPrivacy;
                    if (!agreed) {
                        ToastUtils2.show(context, "请阅读并同意隐私服务政策");
                        return;
                    }

                    // The personal payload is built by hand as a JSONObject, with idCardType fixed
                    // at 41 whatever the label says.
                    try {
                        showLoadingDialog();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("realName", name);
                        jsonObject.put("userType", AppConstants.USER_TYPE_PERSONAL);
                        jsonObject.put("code", code);
                        jsonObject.put("phone", phone);
                        jsonObject.put("idCardType", 41);
                        jsonObject.put("idCardNumber", idNumber);
                        // The password is sent as Base64 of its default-charset bytes, with
                        // NO_WRAP so the value has no line breaks.
                        jsonObject.put("password", Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));

                        // The loading dialog shown above stays up until onRegisterSuccess, onError
                        // or showRegisterError hides it.
                        presenter.register(AppConstants.USER_TYPE_PERSONAL, jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (1 == currentTab) {
                    String name = et_personal_name.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils2.show(context, "请输入姓名");
                        return;
                    }
                    String phone = et_personal_phone.getText().toString();
                    if (!ValidateUtils.isMobile(phone) || phone.length() < 11) {
                        ToastUtils2.show(context, "请输入正确手机号码");
                        return;
                    }
                    String code = et_personal_code.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils2.show(context, "请输入手机验证码");
                        return;
                    }
                    // Both the applicant and the legal representative must have requested codes
                    // before the enterprise form gets past this check.
                    if (!enterpriseCodeSent || !legalPersonCodeSent) {
                        ToastUtils2.show(context, "请获取验证码");
                        return;
                    }
                    String idNumber = et_id_personal_number.getText().toString();
                    if (TextUtils.isEmpty(idNumber)) {
                        ToastUtils2.show(context, "请输入证件号码");
                        return;
                    }
                    if ("居民身份证".equals(tv_id_type.getText().toString())) {
                        String result = IdCardValidator.validate(idNumber);
                        if (!"YES".equals(result)) {
                            ToastUtils2.show(context, result);
                            return;
                        }
                    }
                    // 验证所有必填字段
                    if (TextUtils.isEmpty(enterpriseLogoPath)) {
                        ToastUtils2.show(context, "请上传企业logo");
                        return;
                    }

                    String businessName = enterprise_et_name.getText().toString();
                    if (TextUtils.isEmpty(businessName)) {
                        ToastUtils2.show(context, "请输入企业名称");
                        return;
                    }

                    String enterprise_tv_type_ = enterprise_tv_type.getText().toString();
                    if (TextUtils.isEmpty(enterprise_tv_type_)) {
                        ToastUtils2.show(context, "请选择企业类型");
                        return;
                    }

                    // 从选择的企业类型名称映射到对应的 businessType 值
                    int businessType = 0;
                    // Maps the type label to an integer. For example, 私营 gives 3 and 有限公司 gives 7;
                    // 合资, or any text not listed, keeps the initial 0.
                    switch (enterprise_tv_type_) {
                        case "独资":
                            businessType = 1;
                            break;
                        case "国营":
                            businessType = 2;
                            break;
                        case "私营":
                            businessType = 3;
                            break;
                        case "全民所有制":
                            businessType = 4;
                            break;
                        case "集体所有制":
                            businessType = 5;
                            break;
                        case "股份制":
                            businessType = 6;
                            break;
                        case "有限公司":
                            businessType = 7;
                            break;
                    }

                    String usCi = enterprise_et_credit_code.getText().toString();
                    if (TextUtils.isEmpty(usCi)) {
                        ToastUtils2.show(context, "请输入统一社会信用代码");
                        return;
                    }

                    String businessRegisteredAddress = enterprise_et_address.getText().toString();
                    if (TextUtils.isEmpty(businessRegisteredAddress)) {
                        ToastUtils2.show(context, "请输入企业注册地址");
                        return;
                    }

                    // Set by onActivityResult when pendingImageType is anything other than logo.
                    if (TextUtils.isEmpty(businessLicensePath)) {
                        ToastUtils2.show(context, "请上传企业营业执照副本加章");
                        return;
                    }

                    String rpName = enterprise_et_fr_name.getText().toString();
                    if (TextUtils.isEmpty(rpName)) {
                        ToastUtils2.show(context, "请输入法人代表姓名");
                        return;
                    }

                    String rpCode = enterprise_et_fr_id_number.getText().toString();
                    if (TextUtils.isEmpty(rpCode)) {
                        ToastUtils2.show(context, "请输入法人代表证件号码");
                        return;
                    }

                    // The representative's number is checked by IdCardValidator only when the
                    // label equals 居民身份证 exactly; otherwise any non-empty value passes.
                    if ("居民身份证".equals(enterprise_tv_fr_type.getText().toString())) {
                        String result = IdCardValidator.validate(rpCode);
                        if (!"YES".equals(result)) {
                            ToastUtils2.show(context, result);
                            return;
                        }
                    }

                    String rpPhone = enterprise_et_fr_phone.getText().toString();
                    // The same rule as the applicant phone: isMobile must pass and the length must
                    // be at least 11.
                    if (!ValidateUtils.isMobile(rpPhone) || rpPhone.length() < 11) {
                        ToastUtils2.show(context, "请输入正确手机号码");
                        return;
                    }

                    String enterpriseCode = enterprise_et_code.getText().toString();
                    if (TextUtils.isEmpty(enterpriseCode)) {
                        ToastUtils2.show(context, "请输入验证码");
                        return;
                    }

                    String pwd = enterprise_et_pwd.getText().toString();
                    String confirmPwd = enterprise_et_confirm_pwd.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils2.show(context, "请输入登录密码");
                        return;
                    }
                    if (!ValidateUtils.isPassword(pwd)) {
                        ToastUtils2.show(context, "8~20字符，包含大写、小写、数字、符号中任意三种");
                        return;
                    }

                    if (TextUtils.isEmpty(confirmPwd)) {
                        ToastUtils2.show(context, "请输入确认密码");
                        return;
                    }
                    if (!pwd.equals(confirmPwd)) {
                        ToastUtils2.show(context, "确认密码与登录密码不一致");
                        return;
                    }

                    boolean agreed = agreedPrivacy;
                    if (!agreed) {
                        ToastUtils2.show(context, "请阅读并同意隐私服务政策");
                        return;
                    }

                    // 所有信息设置完毕后发起请求
                    info.setRealName(name);
                    // The enterprise payload uses the RegisterInfo bean serialized by Gson, unlike
                    // the personal branch's hand-built JSONObject; idCardType and rpType are both
                    // fixed at 41.
                    info.setUserType(AppConstants.USER_TYPE_ENTERPRISE);
                    info.setCode(code);
                    info.setPhone(phone);
                    info.setIdCardType(41);
                    info.setIdCardNumber(idNumber);
                    info.setPassword(pwd);
                    // Images go inline as Base64 strings produced by compressing the files at the
                    // stored paths.
                    info.setBusinessLogo(BitmapUtils.compressFileToBase64(enterpriseLogoPath));
                    info.setBusinessName(businessName);
                    info.setBusinessType(businessType); // 注意：这里使用整数而非字符串
                    info.setUsCi(usCi);
                    info.setBusinessRegisteredAddress(businessRegisteredAddress);
                    info.setBusinessLicense(BitmapUtils.compressFileToBase64(businessLicensePath));
                    info.setRpName(rpName);
                    info.setRpType(41);
                    info.setRpCode(rpCode);
                    info.setRpPhone(rpPhone);
                    // Replaces the plain password set above, so the Gson output carries only the
                    // Base64 form.
                    info.setPassword(Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));

                    showLoadingDialog();
                    Gson gson = new Gson();
                    String infoJson = gson.toJson(info);
                    // The loading dialog shown just before stays up until a presenter callback
                    // hides it.
                    presenter.register(AppConstants.USER_TYPE_ENTERPRISE, infoJson);
                }

                break;

            case R.id.personal_btn_code: // 个人用户获取验证码
                // Personal code request: the phone is validated first, because the sent flag below
                // is set only after this check passes.
                String phone = personal_et_phone.getText().toString();
                if (!ValidateUtils.isMobile(phone) || phone.length() < 11) {
                    ToastUtils2.show(context, "请输入正确手机号码");
                    return;
                }
                // Set before the request goes out; none of the callbacks below change it.
                personalCodeSent = true;
                showLoadingDialog();
                // Each request builds its own PhoneCodeApi with a callback that hides the
                // loading dialog on every outcome; only onCodeSent starts the countdown, on the
                // clicked view.
                PhoneCodeApi personalCodeApi = new PhoneCodeApi(new LoginCallback() {
                    @Override
                    public void onError(String msg) {
                        hideLoadingDialog();
                        ToastUtils2.show(context, msg);
                    }

                    @Override
                    public void onCodeFailed(String msg) {
                        hideLoadingDialog();
                        ToastUtils2.show(context, msg);
                    }

                    @Override
                    public void onCodeSent(String msg) {
                        hideLoadingDialog();
                        startCountdown((TextView) findViewById(R.id.personal_btn_code), true, "");
                    }
                });
                // All three code requests pass the same second argument, Registry.
                personalCodeApi.getPhoneCode(phone, "Registry");
                break;

            case R.id.btn_personal_code: // 企业用户获取验证码
                // Uses the enterprise applicant's phone, not the legal representative's.
                String enterprisePhone = et_personal_phone.getText().toString();
                if (!ValidateUtils.isMobile(enterprisePhone) || enterprisePhone.length() < 11) {
                    ToastUtils2.show(context, "请输入正确手机号码");
                    return;
                }
                enterpriseCodeSent = true;
                showLoadingDialog();
                PhoneCodeApi enterpriseCodeApi = new PhoneCodeApi(new LoginCallback() {
                    @Override
                    public void onError(String msg) {
                        hideLoadingDialog();
                        ToastUtils2.show(context, msg);
                    }

                    @Override
                    public void onCodeFailed(String msg) {
                        hideLoadingDialog();
                        ToastUtils2.show(context, msg);
                    }

                    @Override
                    public void onCodeSent(String msg) {
                        hideLoadingDialog();
                        startCountdown((TextView) findViewById(R.id.btn_personal_code), true, "");
                    }
                });
                enterpriseCodeApi.getPhoneCode(enterprisePhone, "Registry");
                break;

            case R.id.btn_fr_code: // 法人代表获取验证码
                // The legal representative's request reads enterprise_et_fr_phone and sets
                // legalPersonCodeSent.
                String frPhone = enterprise_et_fr_phone.getText().toString();
                if (!ValidateUtils.isMobile(frPhone) || frPhone.length() < 11) {
                    ToastUtils2.show(context, "请输入正确手机号码");
                    return;
                }
                legalPersonCodeSent = true;
                showLoadingDialog();
                PhoneCodeApi legalPersonCodeApi = new PhoneCodeApi(new LoginCallback() {
                    @Override
                    public void onError(String msg) {
                        hideLoadingDialog();
                        ToastUtils2.show(context, msg);
                    }

                    @Override
                    public void onCodeFailed(String msg) {
                        hideLoadingDialog();
                        ToastUtils2.show(context, msg);
                    }

                    @Override
                    public void onCodeSent(String msg) {
                        hideLoadingDialog();
                        startCountdown((TextView) findViewById(R.id.btn_fr_code), true, "");
                    }
                });
                legalPersonCodeApi.getPhoneCode(frPhone, "Registry");
                break;

            case R.id.enterprise_lin_fr_type: // 法人代表证件类型
                CommonListPopupWindow legalPersonIdTypePopup = new CommonListPopupWindow(context, view.findViewById(R.id.enterprise_lin_fr_type));
                legalPersonIdTypePopup.showItemsWithHeight(residentIdTypes, R.drawable.bg_register_popup_list, getResources().getColor(R.color.color_register_text));
                // Writes the chosen type into the representative's label; the input limits on the
                // personal field are not touched here.
                legalPersonIdTypePopup.setListener(position -> {
                    enterprise_tv_fr_type.setText(residentIdTypes[position]);
                    legalPersonIdTypePopup.dismiss();
                });
                break;

            case R.id.enterprise_lin_id_type: // 企业用户证件类型
                CommonListPopupWindow enterpriseIdTypePopup = new CommonListPopupWindow(context, view.findViewById(R.id.enterprise_lin_id_type));
                enterpriseIdTypePopup.showItemsWithHeight(residentIdTypes, R.drawable.bg_register_popup_list, getResources().getColor(R.color.color_register_text));
                enterpriseIdTypePopup.setListener(position -> {
                    tv_id_type.setText(residentIdTypes[position]);
                    enterpriseIdTypePopup.dismiss();
                });
                break;

            case R.id.btnXieYi: // 隐私服务政策
                // Opens the policy page in the bridge web activity, passing the title and url as
                // extras.
                startActivity(new Intent(context, JSBridgeWebActivity.class)
                        .putExtra("title", "隐私服务政策")
                        .putExtra("url", "https://portal.example/ui/policy.html"));
                break;
            default:
                break;
        }
    }

    /* ---------------------- 工具方法 ---------------------- */
    public void startCountdown(final TextView tvGetCode, boolean isPassed, String error) {
        // Only one countdown exists: any running timer is cancelled before a new 60000 ms timer
        // with 1000 ms ticks starts on the given view. Starting one button's countdown therefore
        // cancels another's. When isPassed is false, only the error toast is shown.
        if (isPassed) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new VerifyCodeTimer(tvGetCode, 60000, 1000);
            countDownTimer.start();
        } else {
            ToastUtils2.show(context, error);
        }
    }

    /**
     * These paths are set only in onActivityResult and read only by the enterprise submit.
     */
    private String enterpriseLogoPath;      // 企业logo路径
    private String businessLicensePath;     // 营业执照路径
    private String personalPhotoPath;       // 个人头像路径

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 200 carries the picked files in the file extra; only the first
        // item is used, and a null or empty list is ignored.
        if (requestCode == 1 && resultCode == 200) {
            if (data != null) {
                ArrayList<FileItem> fileItems = data.getParcelableArrayListExtra("file");
                if (fileItems != null && fileItems.size() > 0) {
                    String filePath = fileItems.get(0).getPath();

                    // 根据当前选中的 tab 和操作类型设置路径
                    if (currentTab == 0) {
                        personalPhotoPath = filePath;
                        loadHeadImage(personal_img_head, filePath);
                    } else if (1 == currentTab) {
                        // 区分企业 logo 和营业执照
                        if (pendingImageType.equals("logo")) { // 企业 logo
                            enterpriseLogoPath = filePath;
                            loadHeadImage(enterprise_img_head, filePath);
                        } else { // 营业执照
                            businessLicensePath = filePath;
                            // The first license pick swaps the placeholder for the preview; later
                            // picks only reload the preview.
                            if (enterprise_lin_add_pic.getVisibility() == View.VISIBLE) {
                                enterprise_lin_add_pic.setVisibility(View.GONE);
                                enterprise_img_pic.setVisibility(View.VISIBLE);
                            }
                            loadRoundImage(enterprise_img_pic, businessLicensePath);
                        }
                    }
                }
            }
        } else if ((requestCode == 2 || requestCode == 3) && resultCode == RESULT_OK) {
            // Request 2 is the camera path (3 the album's, whose path Matisse answers). The output path was cached under currentPhotoPath; it
            // is read back, announced to the media scanner, then routed the same way as request 1.
            currentPhotoPath = requestCode == 3 ? Matisse.obtainPathResult(data).get(0) : cache.get("currentPhotoPath", "");
            notifyMediaScanner();
            if (!TextUtils.isEmpty(currentPhotoPath)) {
                // 根据当前选中的 tab 和操作类型设置路径
                if (currentTab == 0) {
                    personalPhotoPath = currentPhotoPath;
                    loadHeadImage(personal_img_head, currentPhotoPath);
                } else if (1 == currentTab) {
                    // 区分企业 logo 和营业执照
                    if (pendingImageType.equals("logo")) { // 企业 logo
                        enterpriseLogoPath = currentPhotoPath;
                        loadHeadImage(enterprise_img_head, currentPhotoPath);
                    } else { // 营业执照
                        businessLicensePath = currentPhotoPath;
                        if (enterprise_lin_add_pic.getVisibility() == View.VISIBLE) {
                            enterprise_lin_add_pic.setVisibility(View.GONE);
                            enterprise_img_pic.setVisibility(View.VISIBLE);
                        }
                        loadRoundImage(enterprise_img_pic, businessLicensePath);
                    }
                }
            }
        }
    }

    private void loadHeadImage(ImageView targetImg, String encodeRes) {
        ImageUtils.loadThumbnail(encodeRes, targetImg);
    }

    private void loadRoundImage(ImageView targetImg, String encodeRes) {
        // Draws the image with rounded corners, passing 5 as the radius argument.
        ImageUtils.loadRoundImage(encodeRes, targetImg, 5);
    }

    /**
     * Either logo or businessLicense, set by the click handler just before the picker opens.
     */
    private String pendingImageType;

    /**
     * Broadcasts MEDIA_SCANNER_SCAN_FILE with the captured file's Uri so the system indexes it;
     * does nothing when currentPhotoPath is empty.
     */
    private void notifyMediaScanner() {
        // 将拍照之后生成的图片添加到系统的数据库中去
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        if (!TextUtils.isEmpty(currentPhotoPath)) {
            File localFile = new File(currentPhotoPath);
            Uri localUri = Uri.fromFile(localFile);
            localIntent.setData(localUri);
            this.sendBroadcast(localIntent);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only presence is checked here; format, code-sent and image checks happen on submit. The
        // enterprise rule ignores the image paths and the type labels.
        if (0 == currentTab) {
            btnCommit.setEnabled(personal_et_name.length() > 0
                    && personal_et_phone.length() > 0
                    && personal_et_id_number.length() > 0
                    && personal_et_code.length() > 0
                    && personal_et_pwd.length() > 0
                    && personal_et_confirm_pwd.length() > 0
            );
        } else if (1 == currentTab) {
            btnCommit.setEnabled(et_personal_name.length() > 0
                    && et_personal_phone.length() > 0
                    && et_personal_code.length() > 0
                    && et_id_personal_number.length() > 0
                    && enterprise_et_name.length() > 0
                    && enterprise_et_credit_code.length() > 0
                    && enterprise_et_address.length() > 0
                    && enterprise_et_fr_name.length() > 0
                    && enterprise_et_fr_id_number.length() > 0
                    && enterprise_et_fr_phone.length() > 0
                    && enterprise_et_code.length() > 0
                    && enterprise_et_pwd.length() > 0
                    && enterprise_et_confirm_pwd.length() > 0
            );
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private boolean agreedPrivacy;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Submit reads this field, not the checkbox.
        agreedPrivacy = checked;
    }

    @Override
    public void onError(String msg) {
        // Presenter error: hides the loading dialog shown at submit or code request and shows the
        // message.
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    /**
     * 物理返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key mirrors the title-bar back: post LoginStatus, then finish. Any other key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoginStatus status = new LoginStatus();
            status.setShowHomeTab(true);
            RxBus.getInstance().post(status);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Ignores tabs that are no longer attached to a layout.
        if (tab.parent == null) return;
        // A tab without a tag counts as position 0.
        int position = tab.getTag() == null ? 0 : (int) tab.getTag();
        // Selecting the index that is already current does nothing, so switchLayout and the style
        // update run only on a real change.
        if (currentTab != position) {
            currentTab = position;
            if (0 == position) {
                currentUserType = "个人用户";
                switchLayout(root_lin_personal, root_lin_enterprise);
            } else if (1 == position) {
                currentUserType = "企业用户";
                switchLayout(root_lin_enterprise, root_lin_personal);
            }
            updateTabStyle(tab, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the unselected text appearance on the tab being left.
        updateTabStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * One timer shared by all three get-code buttons; see startCountdown.
     */
    private VerifyCodeTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick runs after the screen is gone, and clears the cached
        // camera path so a later instance does not read a stale photo.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();//销毁时记得取消
            countDownTimer = null;
        }
        cache.put("currentPhotoPath", "");
    }

    @Override
    public void onRegisterSuccess() {
        // Success: hide the dialog, open the success page with the account kind and close this screen.
        hideLoadingDialog();
        ToastUtils2.show(context, "注册成功");
        startActivity(new Intent(this, RegisterSuccessActivity.class).putExtra("userType", currentUserType));
        finish();
    }

    @Override
    public void showRegisterError(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    @Override
    public ErrorView getView() {
        // Returns the activity itself through asRegisterView.
        return asRegisterView();
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        // Creates the custom view if it is missing, so the text lookup below always finds a view.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_register_tab);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.text);
        // Selected and unselected tabs differ only in text appearance.
        if (selected) {
            textView.setTextAppearance(this, R.style.CustomTabTextAppearance_Selected);
        } else {
            textView.setTextAppearance(this, R.style.CustomTabTextAppearance_Unselected);
        }
    }

    private void switchLayout(LinearLayout displayLayout, LinearLayout goneLayout) {
        // GONE rather than INVISIBLE, so the hidden form takes up no space.
        displayLayout.setVisibility(View.VISIBLE);
        goneLayout.setVisibility(View.GONE);
    }

}
