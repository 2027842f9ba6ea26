/*
 * Runs a registration form that collects a name, a document type and number, a phone number and a
 * four-level area, street, community and village selection, then validates the number and submits
 * it through an InhabitantsPresenter. init reads the intent extras and starts the area load, whose
 * answer showAreasView caches. When the user fills the form for themselves, init also queries
 * existing inhabitant data, and the reply fills the form through showInhabitants. Each lower
 * picker needs the level above chosen first: that level's flag gates the click, its stored code
 * feeds the next load, and changing a higher level resets the lower ones. Presenter replies arrive
 * through the NucleicAcidView and AreaView callbacks, and each one hides the loading dialog shown
 * before its request.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.SpUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.component.util.IdCardValidator;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.bean.result.AreaInfo;
import com.ixvevik.kztapp.bean.result.InhabitantsInfoResp;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.mvp.presenter.AreaDataPresenter;
import com.ixvevik.kztapp.c.request.presenter.InhabitantsPresenter;
import com.ixvevik.kztapp.c.view.NucleicAcidView;
import com.ixvevik.kztapp.c.view.AreaView;
import com.ixvevik.kztapp.weight.popup.AreaPopupWindow;
import com.ixvevik.kztapp.weight.popup.CommonListPopupWindow;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 居民摸排
 */
@SuppressLint("NonConstantResourceId")
public class ResidentsMpRegisterActivity extends BaseMvpActivity implements TextWatcher, NucleicAcidView, AreaView {

    @BindView(R.id.et_name)
    AppCompatEditText et_name;

    @BindView(R.id.et_id_cord)
    AppCompatEditText et_id_cord;

    /**
     * Label showing the chosen document type; on commit its text decides both the validation
     * branch and the cardType code sent to the server.
     */
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;

    @BindView(R.id.et_phone)
    AppCompatEditText et_phone;

    @BindView(R.id.et_address)
    AppCompatEditText et_address;

    @BindView(R.id.et_company_name)
    AppCompatEditText et_company_name;

    @BindView(R.id.btn_commit)
    AppCompatButton btn_commit;

    /**
     * cb_zg and cb_zj are kept mutually exclusive by the ll_zg and ll_zj clicks in onClick.
     */
    @BindView(R.id.cb_zg)
    CheckBox cb_zg;

    @BindView(R.id.cb_zj)
    CheckBox cb_zj;

    @BindView(R.id.tv_qu)
    TextView tv_qu;

    @BindView(R.id.tv_jd)
    TextView tv_jd;

    @BindView(R.id.tv_sq)
    TextView tv_sq;

    @BindView(R.id.tv_xq)
    TextView tv_xq;

    /**
     * Shown in registration mode and hidden when showCollectInfo switches to the read-only
     * information mode.
     */
    @BindView(R.id.registration_info_hint)
    TextView registrationInfoHint;

    /**
     * Visible only in the information mode, where the commit button is hidden instead.
     */
    @BindView(R.id.registration_info_layout)
    RelativeLayout registrationInfoLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Taken from the launching intent; when isOther is true and this is non-empty, init prefills
     * the number field with it.
     */
    private String idCardNumber;
    /**
     * Document type label passed in the intent, compared against the first entry of cardTypes to
     * pick the input rules.
     */
    private String cardType;
    /**
     * False means the user registers themselves, so init prefills from their account; true means
     * someone else is being registered and nothing is fetched.
     */
    private boolean isOther;
    private UserInfo userInfo;
    /**
     * These three flags gate the street, community and village pickers; each is set once its level
     * is picked and cleared when a higher level changes.
     */
    private boolean areaSelected;
    private boolean streetSelected;
    private boolean communitySelected;

    /**
     * Popup order matters: index 0 gets the 18-character limit and index 1 the 9-character limit
     * in onClick, and commit maps the first label to cardType "1".
     */
    private final String[] cardTypes = new String[]{"居民身份证", "护照"};

    /**
     * Codes of the current selections, each passed to the load for the next level down; they start
     * empty so the first pick always counts as a change.
     */
    private String areaCode = "";
    private String streetCode = "";
    private String communityCode = "";
    private String villageCode = "";

    /**
     * Area list cached from the load started in init; it stays null until that reply arrives, and
     * an empty list means the reply had no data.
     */
    private List<AreaInfo> areaList;

    /**
     * All five inputs share this activity as their watcher, so an edit to any of them re-runs
     * afterTextChanged.
     */
    private void addTextWatchers() {
        et_name.addTextChangedListener(this);
        et_id_cord.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_address.addTextChangedListener(this);
        et_company_name.addTextChangedListener(this);
    }

    /**
     * Hides the loading dialog and shows a prompt that the submission succeeded, asking whether to
     * fill the form in for another person; the message text is not used.
     */
    @Override
    public void showFlowRegisterSaved(String message) {
        hideLoadingDialog();
        CommonDialog successDialog = new CommonDialog(ResidentsMpRegisterActivity.this, "提示", "提交成功\n是否需要帮他人填写？");
        successDialog.show();
        successDialog.setCancelText("继续填写");
        successDialog.setConfirmText("关闭");
        successDialog.setCallback((isConfirm, commonDialog) -> {
            // Confirm closes the activity; cancel keeps it open and blanks the form for a new
            // entry.
            if (isConfirm) {
                commonDialog.dismiss();
                finish();
            } else {
                // Clearing these fires afterTextChanged, which disables the commit button until
                // name, number and phone are filled again.
                et_name.setText("");
                et_id_cord.setText("");
                et_phone.setText("");
                et_address.setText("");
                et_company_name.setText("");

                tv_qu.setText("请选择区");
                tv_qu.setTextColor(getResources().getColor(R.color.color_898C9E));

                tv_jd.setText("请选择街道");
                tv_jd.setTextColor(getResources().getColor(R.color.color_898C9E));

                tv_sq.setText("请选择社区");
                tv_sq.setTextColor(getResources().getColor(R.color.color_898C9E));

                tv_xq.setText("请选择小区");
                tv_xq.setTextColor(getResources().getColor(R.color.color_898C9E));

                // Clearing the flags makes the street, community and village pickers refuse until
                // an area is picked again.
                areaSelected = false;
                streetSelected = false;
                communitySelected = false;
                areaCode = streetCode = communityCode = villageCode = "";

                commonDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resident_mp_layout;
    }

    /**
     * Returns the activity as its own NucleicAcidView; getView relies on that type being usable as
     * an ErrorView.
     */
    public NucleicAcidView getNucleicAcidView() {
        return this;
    }

    @Override
    public ErrorView getView() {
        return getNucleicAcidView();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Enables commit only when name, number and phone are all non-empty; for example, name "a",
     * number empty and phone "1" leaves it disabled. Address and company name are not required.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (et_name.length() > 0 && et_id_cord.length() > 0 && et_phone.length() > 0) {
            btn_commit.setEnabled(true);
        } else {
            btn_commit.setEnabled(false);
        }
    }

    @Override
    public void init() {
        // Sets the status bar colour before the title so the header matches the page.
        StatusBarUtils.setStatusBarColor(ResidentsMpRegisterActivity.this, getResources().getColor(R.color.color_3D67FF));
        tvTitle.setText("居民摸排登记");

        // Reads the launch extras; without an intent the defaults stay in place, leaving isOther
        // false.
        final Intent ztJumpIntent = this.getIntent();
        if (ztJumpIntent != null) {
            ztJumpIntent.getStringExtra("code");
            idCardNumber = ztJumpIntent.getStringExtra("idCardNumber");
            cardType = ztJumpIntent.getStringExtra("cardType");
            isOther = ztJumpIntent.getBooleanExtra("isOther", false);
        }

        // Watchers are attached before any setText below, so prefilled values also update the
        // commit button state.
        addTextWatchers();

        // The area reply arrives in showAreasView, which hides this dialog and fills areaList.
        showLoadingDialog();
        AreaDataPresenter areaDataPresenter = new AreaDataPresenter(this);
        areaDataPresenter.loadAreas();

        // Self-registration path: the query runs only with a stored user and a non-empty "cookie"
        // preference, and otherwise the form stays blank.
        if (!isOther) {
            userInfo = UserManager.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty((CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", (Object) ""))) {
                // Users whose detail type matches USER_TYPE_DETAIL are queried by the detail id,
                // and all others by the top-level id; commit uses the same choice for userId.
                if (userInfo.getUserDetail() != null && userInfo.getUserDetail().getUserType().equals(AppConstants.USER_TYPE_DETAIL)) {
                    showLoadingDialog();
                    ((InhabitantsPresenter) presenter).loadCollectInfo(userInfo.getUserDetail().getId());
                } else {
                    showLoadingDialog();
                    ((InhabitantsPresenter) presenter).loadCollectInfo("" + userInfo.getId());
                }
            }
        } else {
            // Registering another person: the document type passed in sets the key listener and
            // length limit before the number is put in.
            registrationInfoHint.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(idCardNumber)) {
                tv_id_card.setText(cardType);
                // Only the exact first label gets the 18-character limit; any other type gets the
                // 9-character one.
                if (cardType.equals("居民身份证")) {
                    et_id_cord.setKeyListener(new NumberKeyListener() {
                        @NonNull
                        @Override
                        protected char[] getAcceptedChars() {
                            // Only characters found in the num_str1 string resource can be typed
                            // into the number field.
                            return getString(R.string.num_str1).toCharArray();
                        }

                        @Override
                        public int getInputType() {
                            // Reporting a text input class keeps a full text keyboard shown while
                            // getAcceptedChars still filters each typed character.
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    });
                    // setFilters replaces every existing filter, so this length limit is the only
                    // one on the field.
                    et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                } else {
                    et_id_cord.setKeyListener(new NumberKeyListener() {
                        @NonNull
                        @Override
                        protected char[] getAcceptedChars() {
                            return getString(R.string.num_str).toCharArray();
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    });
                    et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                }
                // setText skips the key listener but passes through the length filter, so a
                // passed-in number longer than the limit is cut to 18 or 9 characters.
                et_id_cord.setText(idCardNumber);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_card_type, R.id.ll_qu, R.id.ll_jd, R.id.ll_xq, R.id.ll_sq, R.id.ll_zg, R.id.ll_zj, R.id.btn_commit})
    public void onClick(View view) {
        // Each view's own id picks the branch; findViewById on the clicked view returns that same
        // view, so the popups anchor to the tapped row.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_zg:
                cb_zg.setChecked(true);
                cb_zj.setChecked(false);
                break;
            case R.id.ll_zj:
                cb_zg.setChecked(false);
                cb_zj.setChecked(true);
                break;
            case R.id.ll_card_type:
                CommonListPopupWindow cardTypePopup = new CommonListPopupWindow(context, view.findViewById(R.id.ll_card_type));
                cardTypePopup.showItemsWithHeight(cardTypes, R.drawable.ic_arrow_down, getResources().getColor(R.color.color_001233));
                // The index follows the cardTypes order: 0 installs the 18-character rules and any
                // other index installs the 9-character rules.
                cardTypePopup.setListener(index -> {
                    if (index == 0) {
                        et_id_cord.setKeyListener(new ResidentsMpKeyListener(this));
                        et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    } else {
                        et_id_cord.setKeyListener(new ResidentsMpAltKeyListener(this));
                        et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    }
                    // The field is cleared because the old number may not fit the new type's
                    // characters or length.
                    et_id_cord.setText("");
                    tv_id_card.setText(cardTypes[index]);
                    cardTypePopup.dismiss();
                });
                break;
            case R.id.ll_qu:
                // The cached list is used when it has items; a null or empty cache falls through
                // to a fresh load.
                if (areaList != null && areaList.size() > 0) {
                    AreaPopupWindow areaPopup = new AreaPopupWindow(context, view.findViewById(R.id.ll_qu));
                    areaPopup.updateAreas(areaList, "area", R.drawable.ic_arrow_down, getResources().getColor(R.color.color_001233));
                    areaPopup.setItemClickListener(index -> {
                        // When the picked area's code differs from the stored one, street,
                        // community and village go back to their placeholders; picking the same
                        // area again keeps them.
                        if (!areaCode.equals(areaList.get(index).getAreaCode())) {
                            streetCode = communityCode = villageCode = "";
                            areaSelected = false;
                            tv_jd.setText("请选择街道");
                            tv_jd.setTextColor(getResources().getColor(R.color.color_898C9E));

                            streetSelected = false;
                            tv_sq.setText("请选择社区");
                            tv_sq.setTextColor(getResources().getColor(R.color.color_898C9E));

                            communitySelected = false;
                            tv_xq.setText("请选择小区");
                            tv_xq.setTextColor(getResources().getColor(R.color.color_898C9E));
                        }
                        areaCode = areaList.get(index).getAreaCode();
                        tv_qu.setText(areaList.get(index).getAreaName());
                        tv_qu.setTextColor(getResources().getColor(R.color.color_001233));
                        // Setting the flag unlocks the street picker, which loads with the
                        // areaCode stored just above.
                        areaSelected = true;
                        areaPopup.dismiss();
                    });
                } else {
                    // Fresh load for when the cache is empty. The list it returns serves only this
                    // popup and is not written to areaList, so the next tap loads again.
                    showLoadingDialog();
                    AreaDataPresenter areaDataPresenter = new AreaDataPresenter(new AreaView() {
                        @Override
                        public void showAreasView(List<AreaInfo> areas) {
                            hideLoadingDialog();
                            if (areas == null) {
                                ToastUtils2.show(context, "暂无区域数据");
                                return;
                            }
                            AreaPopupWindow areaPopup = new AreaPopupWindow(context, view.findViewById(R.id.ll_qu));
                            areaPopup.updateAreas(areas, "area", R.drawable.ic_arrow_down, getResources().getColor(R.color.color_001233));
                            areaPopup.setItemClickListener(index -> {
                                if (!areaCode.equals(areas.get(index).getAreaCode())) {
                                    streetCode = communityCode = villageCode = "";
                                    areaSelected = false;
                                    tv_jd.setText("请选择街道");
                                    tv_jd.setTextColor(getResources().getColor(R.color.color_898C9E));

                                    streetSelected = false;
                                    tv_sq.setText("请选择社区");
                                    tv_sq.setTextColor(getResources().getColor(R.color.color_898C9E));

                                    communitySelected = false;
                                    tv_xq.setText("请选择小区");
                                    tv_xq.setTextColor(getResources().getColor(R.color.color_898C9E));
                                }
                                areaCode = areas.get(index).getAreaCode();
                                tv_qu.setText(areas.get(index).getAreaName());
                                tv_qu.setTextColor(getResources().getColor(R.color.color_001233));
                                areaSelected = true;
                                areaPopup.dismiss();
                            });
                        }

                        @Override
                        public void onError(String error) {
                            hideLoadingDialog();
                            ToastUtils2.show(context, error);
                        }

                        @Override
                        public void showAreaErrorView(String error) {
                            hideLoadingDialog();
                            ToastUtils2.show(context, error);
                        }
                    });
                    areaDataPresenter.loadAreas();
                }
                break;
            case R.id.ll_sq:
                // Communities can be listed only after a street is picked, because streetCode is
                // the query key.
                if (streetSelected) {
                    showLoadingDialog();
                    AreaDataPresenter areaDataPresenter = new AreaDataPresenter(new AreaView() {
                        @Override
                        public void showAreasView(List<AreaInfo> areas) {
                            hideLoadingDialog();
                            if (areas == null) {
                                ToastUtils2.show(context, "暂无社区数据");
                                return;
                            }
                            AreaPopupWindow communityPopup = new AreaPopupWindow(context, view.findViewById(R.id.ll_sq));
                            communityPopup.updateAreas(areas, "community", R.drawable.ic_arrow_down, getResources().getColor(R.color.color_001233));
                            communityPopup.setItemClickListener(index -> {
                                // When the compared code differs, the village selection returns to
                                // its placeholder.
                                if (!communityCode.equals(areas.get(index).getCommunityCode())) {
                                    villageCode = "";
                                    communitySelected = false;
                                    tv_xq.setText("请选择小区");
                                    tv_xq.setTextColor(getResources().getColor(R.color.color_898C9E));
                                }
                                // This community code becomes the key for loadVillages in the
                                // ll_xq branch.
                                communityCode = areas.get(index).getCommunityCode();
                                tv_sq.setText(areas.get(index).getCommunityName());
                                tv_sq.setTextColor(getResources().getColor(R.color.color_001233));
                                communitySelected = true;
                                communityPopup.dismiss();
                            });
                        }

                        @Override
                        public void onError(String error) {
                            hideLoadingDialog();
                            ToastUtils2.show(context, error);
                        }

                        @Override
                        public void showAreaErrorView(String error) {
                            hideLoadingDialog();
                            ToastUtils2.show(context, error);
                        }
                    });
                    areaDataPresenter.loadCommunities(streetCode);
                } else {
                    ToastUtils2.show(context, "请选择现居住街道");
                }
                break;
            case R.id.ll_jd:
                // Streets can be listed only after an area is picked, because areaCode is the
                // query key.
                if (areaSelected) {
                    showLoadingDialog();
                    AreaDataPresenter areaDataPresenter = new AreaDataPresenter(new AreaView() {
                        @Override
                        public void showAreasView(List<AreaInfo> areas) {
                            hideLoadingDialog();
                            if (areas == null) {
                                ToastUtils2.show(context, "暂无街道数据");
                                return;
                            }
                            AreaPopupWindow streetPopup = new AreaPopupWindow(context, view.findViewById(R.id.ll_jd));
                            streetPopup.updateAreas(areas, "street", R.drawable.ic_arrow_down, getResources().getColor(R.color.color_001233));
                            streetPopup.setItemClickListener(index -> {
                                if (!streetCode.equals(areas.get(index).getStreetCode())) {
                                    communityCode = villageCode = "";
                                    streetSelected = false;
                                    tv_sq.setText("请选择社区");
                                    tv_sq.setTextColor(getResources().getColor(R.color.color_898C9E));

                                    communitySelected = false;
                                    tv_xq.setText("请选择小区");
                                    tv_xq.setTextColor(getResources().getColor(R.color.color_898C9E));
                                }
                                // This street code becomes the key for loadCommunities in the
                                // ll_sq branch.
                                streetCode = areas.get(index).getStreetCode();
                                tv_jd.setText(areas.get(index).getStreetName());
                                tv_jd.setTextColor(getResources().getColor(R.color.color_001233));
                                streetSelected = true;
                                streetPopup.dismiss();
                            });
                        }

                        @Override
                        public void onError(String error) {
                            hideLoadingDialog();
                            ToastUtils2.show(context, error);
                        }

                        @Override
                        public void showAreaErrorView(String error) {
                            hideLoadingDialog();
                            ToastUtils2.show(context, error);

                        }
                    });
                    areaDataPresenter.loadStreets(areaCode);
                } else {
                    ToastUtils2.show(context, "请选择现居住区域");
                }
                break;
            case R.id.ll_xq:
                // Villages can be listed only after a community is picked, because communityCode
                // is the query key.
                if (communitySelected) {
                    showLoadingDialog();
                    AreaDataPresenter areaDataPresenter = new AreaDataPresenter(new AreaView() {
                        @Override
                        public void showAreasView(List<AreaInfo> areas) {
                            hideLoadingDialog();
                            if (areas == null) {
                                ToastUtils2.show(context, "暂无小区数据");
                                return;
                            }
                            AreaPopupWindow villagePopup = new AreaPopupWindow(context, view.findViewById(R.id.ll_xq));
                            villagePopup.updateAreas(areas, "village", R.drawable.ic_arrow_down, getResources().getColor(R.color.color_001233));
                            villagePopup.setItemClickListener(index -> {
                                // Stores the item's getSSSQ value as villageCode and shows its
                                // getXQMC value as the label.
                                villageCode = areas.get(index).getSSSQ();
                                tv_xq.setText(areas.get(index).getXQMC());
                                tv_xq.setTextColor(getResources().getColor(R.color.color_001233));
                                streetSelected = true;
                                villagePopup.dismiss();
                            });
                        }

                        @Override
                        public void onError(String error) {
                            hideLoadingDialog();
                            ToastUtils2.show(context, error);
                        }

                        @Override
                        public void showAreaErrorView(String error) {
                            hideLoadingDialog();
                            ToastUtils2.show(context, error);
                        }
                    });
                    areaDataPresenter.loadVillages(communityCode);
                } else {
                    ToastUtils2.show(context, "请选择所属社区");
                }
                break;
            case R.id.btn_commit:
                // The payload carries the person, the picked area codes, the address and the employer.
                String name = et_name.getText().toString();
                String idCardType = tv_id_card.getText().toString();
                String idCardNo = et_id_cord.getText().toString();
                String phone = et_phone.getText().toString();
                String address = et_address.getText().toString();
                String workAddress = et_company_name.getText().toString();

                // The branch follows the label text: any label containing that substring goes
                // through the ID check, and everything else through the passport check.
                if (idCardType.contains("身份证")) {
                    // The check counts as passed only when validateIdCard returns exactly "YES";
                    // any other result, including null, stops with a toast.
                    if (!"YES".equals(IdCardValidator.validateIdCard(idCardNo))) {
                        ToastUtils2.show(context, "请输入正确身份证号");
                        return;
                    }
                } else {
                    // An empty number fails before isValidPassport is called.
                    if (TextUtils.isEmpty(et_id_cord.getText().toString()) || !IdCardValidator.isValidPassport(et_id_cord.getText().toString())) {
                        ToastUtils2.show(context, "请输入正确护照号");
                        return;
                    }
                }
                try {
                    showLoadingDialog();
                    //上传参数
                    JSONObject jsonObject = new JSONObject();
                    // Reads the user again instead of using the field, because the field stays
                    // null when isOther skipped the prefill in init.
                    UserInfo userInfo = UserManager.getUserInfo();
                    if (userInfo != null) {
                        if (userInfo.getUserDetail() != null && userInfo.getUserDetail().getUserType().equals(AppConstants.USER_TYPE_DETAIL)) {
                            jsonObject.put("userId", userInfo.getUserDetail().getId());
                        } else {
                            jsonObject.put("userId", userInfo.getId());
                        }
                    } else {
                        // With no stored user the payload still carries userId as an empty string.
                        jsonObject.put("userId", "");
                    }
                    jsonObject.put("userName", name);
                    // "1" for the ID card label and "2" for anything else; showInhabitants maps
                    // the codes back the same way.
                    jsonObject.put("cardType", idCardType.equals("居民身份证") ? "1" : "2");
                    jsonObject.put("cardNo", idCardNo);
                    jsonObject.put("phoneNo", phone);
                    jsonObject.put("areaCode", areaCode);
                    jsonObject.put("streetCode", streetCode);
                    jsonObject.put("communityCode", communityCode);
                    jsonObject.put("villageCode", villageCode);
                    jsonObject.put("address", address);
                    jsonObject.put("workAddress", workAddress);
                    ((InhabitantsPresenter) presenter).saveFlowRegister(jsonObject.toString());
                } catch (JSONException e) {
                    // On a JSON error the request is not sent and only the stack trace is printed.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shared error callback: hides whichever loading dialog is showing and toasts the message.
     */
    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    /**
     * Builds a new InhabitantsPresenter on each call; the casts on presenter in this class expect
     * that type.
     */
    @Override
    public InhabitantsPresenter getPresenter() {
        return new InhabitantsPresenter();
    }

    /**
     * Fills name, number and phone from the userInfo field stored by init, so it depends on init
     * having set that field.
     */
    @Override
    public void showCollectInfoError(String msg) {
        hideLoadingDialog();
        String idCard = userInfo.getIdCardNumber();
        String name = userInfo.getUserName();
        String phone = userInfo.getPhone();
        et_name.setText(name);
        et_id_cord.setText(idCard);
        et_phone.setText(phone);
    }

    /**
     * Reply to the loadFlowRegisterInfo call made in showCollectInfo. Card type "1" shows the ID card label and
     * any other value shows the passport label, but the key listener and length limit of the
     * number field are not changed here.
     */
    @Override
    public void showInhabitants(InhabitantsInfoResp infoResp) {
        hideLoadingDialog();
        et_name.setText(infoResp.getUserName());
        if (infoResp.getCardType().equals("1")) {
            tv_id_card.setText("居民身份证");
        } else {
            tv_id_card.setText("护照");
        }
        et_id_cord.setText(infoResp.getCardNo());
        et_phone.setText(infoResp.getPhoneNo());
    }

    /**
     * Chooses the mode from the flag: a null info, an empty flag or "0" gives the editable
     * registration form prefilled from the account, and any other flag value gives the read-only
     * information view.
     */
    @Override
    public void showCollectInfo(NucleicAcidTestInfo info) {
        hideLoadingDialog();
        if (info != null) {
            // An empty or null flag counts as "0", so missing data is treated as not yet
            // registered.
            String mpdjFlag = TextUtils.isEmpty(info.getMpdjFlag()) ? "0" : info.getMpdjFlag();
            if ("0".equals(mpdjFlag)) {
                tvTitle.setText("居民摸排登记");
                btn_commit.setVisibility(View.VISIBLE);
                registrationInfoLayout.setVisibility(View.GONE);
                registrationInfoHint.setVisibility(View.VISIBLE);

                String idCard = userInfo.getIdCardNumber();
                String name = userInfo.getUserName();
                String phone = userInfo.getPhone();
                et_name.setText(name);
                et_id_cord.setText(idCard);
                et_phone.setText(phone);
            } else {
                // Information mode hides commit and shows the registration layout, then queries
                // again with the same id choice used in init.
                tvTitle.setText("居民摸排信息");
                registrationInfoLayout.setVisibility(View.VISIBLE);
                registrationInfoHint.setVisibility(View.GONE);
                btn_commit.setVisibility(View.GONE);

                showLoadingDialog();
                if (userInfo.getUserDetail() != null && userInfo.getUserDetail().getUserType().equals(AppConstants.USER_TYPE_DETAIL)) {
                    ((InhabitantsPresenter) presenter).loadFlowRegisterInfo(userInfo.getUserDetail().getId());
                } else {
                    ((InhabitantsPresenter) presenter).loadFlowRegisterInfo("" + userInfo.getId());
                }
            }
        } else {
            // With no info at all the page behaves like flag "0" and offers the editable form.
            tvTitle.setText("居民摸排登记");
            btn_commit.setVisibility(View.VISIBLE);
            registrationInfoLayout.setVisibility(View.GONE);
            registrationInfoHint.setVisibility(View.VISIBLE);

            String idCard = userInfo.getIdCardNumber();
            String name = userInfo.getUserName();
            String phone = userInfo.getPhone();
            et_name.setText(name);
            et_id_cord.setText(idCard);
            et_phone.setText(phone);
        }
    }

    /**
     * Reply to the load started in init. A null list is stored as an empty one, so the ll_qu click
     * takes its reload path instead of showing an empty popup.
     */
    @Override
    public void showAreasView(List<AreaInfo> areas) {
        hideLoadingDialog();
        if (areas != null) {
            areaList = areas;
        } else {
            areaList = new ArrayList<>();
        }
    }

    /**
     * Area load failed: the loading dialog is hidden and areaList stays unchanged, so the next
     * ll_qu tap loads again if the list is still null or empty.
     */
    @Override
    public void showAreaErrorView(String errorMsg) {
        hideLoadingDialog();
        ToastUtils2.show(context, errorMsg);
    }
}
