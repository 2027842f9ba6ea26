/*
 * Collects a person's name, certificate, phone, address and employer, checks them, and submits
 * them as a JSON string through the StatusPresenter. The screen closes once onContactAdded is
 * called. On init the activity registers itself as text watcher on the five edit fields, so the
 * commit button tracks whether they are all filled. It also preloads the top-level area list
 * through an AreaDataPresenter that reports back to this activity's own AreaView methods. The four
 * address pickers form a cascade: each level can only be opened after the level above is chosen,
 * and each choice stores a code that the next level's request uses. A loading dialog is shown
 * before every request and hidden in every success and error callback.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.IdCardValidator;
import com.evridex.component.util.PhoneUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.evridex.jsbridgesdk.JSBridgeWebActivity;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.AreaInfo;
import com.ixvevik.kztapp.mvp.presenter.AreaDataPresenter;
import com.ixvevik.kztapp.c.request.presenter.StatusPresenter;
import com.ixvevik.kztapp.c.view.NucleicAcidAddView;
import com.ixvevik.kztapp.c.view.AreaView;
import com.ixvevik.kztapp.weight.popup.AreaPopupWindow;
import com.ixvevik.kztapp.weight.popup.CommonListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * = 新增人员 =
 */

public class NucleicAcidQueryAddPersonnelActivity extends BaseMvpActivity implements NucleicAcidAddView, TextWatcher, AreaView {
    @BindView(R.id.et_name)
    AppCompatEditText et_name;
    @BindView(R.id.et_id_cord)
    AppCompatEditText et_id_cord;
    @BindView(R.id.et_phone)
    AppCompatEditText et_phone;
    @BindView(R.id.et_address)
    AppCompatEditText et_address;
    @BindView(R.id.et_company_name)
    AppCompatEditText et_company_name;
    @BindView(R.id.btn_commit)
    AppCompatButton btn_commit;
    /**
     * Toggled by personnel_checkbox and starts false, so commit is refused until the user has
     * tapped the checkbox an odd number of times.
     */
    private boolean privacyAgreed = false;

    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_qu)
    TextView tv_qu;
    @BindView(R.id.tv_jd)
    TextView tv_jd;
    @BindView(R.id.tv_sq)
    TextView tv_sq;
    @BindView(R.id.tv_xq)
    TextView tv_xq;
    @BindView(R.id.personnel_checkbox)
    ImageView personnel_checkbox;
    /**
     * Popup positions map onto this array: position 0 switches the certificate field to the
     * identity-card input rules, any other position to the passport rules, and the chosen entry
     * becomes the tv_id_card label that commit later inspects.
     */
    private String[] cardTypes = {"居民身份证", "护照"};
    /**
     * Cached top-level area list filled by showAreasView after init's request; it is null until
     * that callback arrives and an empty list if the callback got null, and in both cases ll_qu
     * requests the list again.
     */
    private List<AreaInfo> areas;
    /**
     * Gates for the cascade: ll_jd opens only when areaSelected is set, ll_sq only when
     * streetSelected is set, and ll_xq only when communitySelected is set.
     */
    private boolean areaSelected, streetSelected, communitySelected;
    /**
     * Selection codes passed to the next level's load call; they start non-null so the equals()
     * comparisons in the pick handlers never need a null check.
     */
    private String areaCode = "", streetCode = "", communityCode = "", villageCode = "";


    /**
     * One dispatcher for every bound view: commit validates and submits, the checkbox toggles
     * agreement, the ll_* rows open pickers, and the rest navigate.
     */
    @OnClick({R.id.personnel_checkbox, R.id.involve_terms, R.id.return_view, R.id.ll_id_card,R.id.ll_qu, R.id.ll_jd, R.id.ll_sq, R.id.ll_xq, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // All inputs are read as plain strings at tap time, so the values sent are
                // whatever the fields hold at that moment.
                String name = et_name.getText().toString();
                String certType = tv_id_card.getText().toString();
                String certNo = et_id_cord.getText().toString();
                String telephone = et_phone.getText().toString();
                String checkAddress = et_address.getText().toString();
                String workUnit = et_company_name.getText().toString();
                String checkProvinceName = tv_qu.getText().toString();
                String checkCityName = tv_jd.getText().toString();
                String checkAreaName = tv_sq.getText().toString();
                String checkStreetaName = tv_xq.getText().toString();

                boolean emptyAreaName = checkProvinceName.contains("选择");
                boolean emptyStatusName = checkCityName.contains("选择");
                boolean emptyCountriesName = checkAreaName.contains("选择");
                boolean emptyStateName = checkStreetaName.contains("选择");

                String cardType;
                // Checks run in a fixed order (agreement, certificate, phone); the first failure
                // shows a toast and returns before the loading dialog opens, so no request is
                // made.
                if (!privacyAgreed) {
                    ToastUtils2.show(context, "请阅读并同意隐私政策声明条款");
                    return;
                }
                // The rule is chosen from the label text rather than a stored index, so the label
                // written by the ll_id_card popup decides the validator; an identity card yields
                // cardType "1" only when checkIdCard returns exactly "YES".
                if (certType.contains("身份证")) {
                    if ("YES".equals(IdCardValidator.checkIdCard(certNo))) {
                        cardType = "1";
                    } else {
                        ToastUtils2.show(context, "请输入正确身份证号");
                        return;
                    }
                } else {
                    // The passport path needs non-empty text that isPassport accepts and yields
                    // cardType "0"; an empty field goes straight to the passport error toast.
                    if (!TextUtils.isEmpty(certNo) && IdCardValidator.isPassport(certNo)) {
                        cardType = "0";
                    } else {
                        ToastUtils2.show(context, "请输入正确护照号");
                        return;
                    }
                }
                // The number must pass isMobileNumber and also be at least 11 characters long; for
                // example a 10-character entry is rejected by the length test whatever
                // isMobileNumber returns.
                if (!PhoneUtils.isMobileNumber(telephone) || telephone.length() < 11) {
                    ToastUtils2.show(context, "请输入正确手机号码");
                    return;
                }
                // The dialog opened here is closed by onContactAdded or showAddContactError once the
                // presenter answers.
                try {
                    showLoadingDialog();
                    JSONObject object = new JSONObject();
                    object.put("cardType", cardType);
                    object.put("name", name);
                    object.put("cardNo", certNo);
                    object.put("work_unit", workUnit);
                    object.put("phone", telephone);
                    object.put("address", checkAddress);
                    // This field is always sent as "1"; nothing on the screen lets the user change
                    // it.
                    object.put("promise", "1");
                    ((StatusPresenter) presenter).addContact(object.toString());
                } catch (JSONException e) {
                    // If building the JSON throws, load is never reached, so no request is sent
                    // for this tap.
                    e.printStackTrace();
                }
                break;
            case R.id.personnel_checkbox:
                // The image and the flag are switched together so the icon always shows the
                // current value of privacyAgreed.
                if (privacyAgreed) {
                    personnel_checkbox.setImageResource(R.mipmap.check_off);
                    privacyAgreed = false;
                } else {
                    personnel_checkbox.setImageResource(R.mipmap.check_on);
                    privacyAgreed = true;
                }
                break;
            case R.id.ll_id_card:
                // The popup is anchored to the tapped certificate-type row and offers the
                // cardTypes entries.
                final CommonListPopupWindow commonListPopupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.ll_id_card));
                commonListPopupWindow.showItemsWithHeight(cardTypes, R.drawable.shape_pop_bg, getResources().getColor(R.color.blue));
                commonListPopupWindow.setListener(position -> {

                    // Identity card (position 0) limits the field to 18 characters with
                    // AddPersonnelKeyListener; any other position limits it to 9 with
                    // AddPersonnelAltKeyListener. setFilters replaces the whole filter array, so
                    // the previous limit does not stay.
                    if (position == 0) {
                        et_id_cord.setKeyListener(new AddPersonnelKeyListener(NucleicAcidQueryAddPersonnelActivity.this));
                        et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    } else {
                        et_id_cord.setKeyListener(new AddPersonnelAltKeyListener(NucleicAcidQueryAddPersonnelActivity.this));
                        et_id_cord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    }
                    // The field is cleared after switching rules so text typed under the old type
                    // cannot remain; this also fires afterTextChanged, which disables the commit
                    // button until the field is filled again.
                    et_id_cord.setText("");
                    tv_id_card.setText(cardTypes[position]);
                    commonListPopupWindow.dismiss();
                });
                break;
            case R.id.ll_qu:
                // A cached list opens the popup at once; otherwise a one-off AreaView shows the
                // popup straight from the result. Its parameter shadows the field, so that result
                // is not written into the cache and a later tap requests again.
                if (areas == null || areas.size() <= 0) {
                    showLoadingDialog();
                    AreaDataPresenter areaDataPresenter = new AreaDataPresenter(new AreaView() {
                        @Override
                        public void showAreasView(final List<AreaInfo> areas) {
                            hideLoadingDialog();
                            if (areas == null) {
                                ToastUtils2.show(context, "暂无区域数据");
                            } else {
                                final AreaPopupWindow areaPopupWindow = new AreaPopupWindow(context, view.findViewById(R.id.ll_qu));
                                areaPopupWindow.updateAreas(areas, "area", R.drawable.shape_pop_bg, getResources().getColor(R.color.blue));
                                areaPopupWindow.setItemClickListener(position -> {
                                    // Picking a different area resets the street, community and
                                    // village labels to their prompts and grey colour and clears
                                    // their flags, so no lower selection survives under a new
                                    // area; areaSelected is cleared here but set true again below.
                                    if (!areaCode.equals(areas.get(position).getAreaCode())) {
                                        areaSelected = false;
                                        tv_jd.setText("请选择街道");
                                        tv_jd.setTextColor(getResources().getColor(R.color.color_FF626262));
                                        streetSelected = false;
                                        tv_sq.setText("请选择社区");
                                        tv_sq.setTextColor(getResources().getColor(R.color.color_FF626262));
                                        communitySelected = false;
                                        tv_xq.setText("请选择小区");
                                        tv_xq.setTextColor(getResources().getColor(R.color.color_FF626262));
                                    }
                                    // This code is what ll_jd passes to loadStreets.
                                    areaCode = areas.get(position).getAreaCode();
                                    tv_qu.setText(areas.get(position).getAreaName());
                                    tv_qu.setTextColor(getResources().getColor(R.color.blue));
                                    areaSelected = true;
                                    areaPopupWindow.dismiss();
                                });
                            }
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
                    // The result goes to the anonymous view above, not to the activity's own
                    // showAreasView.
                    areaDataPresenter.loadAreas();
                } else {
                    // Same pick handling as in the fetched branch, applied to the cached list.
                    final AreaPopupWindow areaViewAreaPopupWindow = new AreaPopupWindow(context, view.findViewById(R.id.ll_qu));
                    areaViewAreaPopupWindow.updateAreas(areas, "area", R.drawable.shape_pop_bg, getResources().getColor(R.color.blue));
                    areaViewAreaPopupWindow.setItemClickListener(position -> {
                        if (!areaCode.equals(areas.get(position).getAreaCode())) {
                            areaSelected = false;
                            tv_jd.setText("请选择街道");
                            tv_jd.setTextColor(getResources().getColor(R.color.color_FF626262));
                            streetSelected = false;
                            tv_sq.setText("请选择社区");
                            tv_sq.setTextColor(getResources().getColor(R.color.color_FF626262));
                            communitySelected = false;
                            tv_xq.setText("请选择小区");
                            tv_xq.setTextColor(getResources().getColor(R.color.color_FF626262));
                        }
                        areaCode = areas.get(position).getAreaCode();
                        tv_qu.setText(areas.get(position).getAreaName());
                        tv_qu.setTextColor(getResources().getColor(R.color.blue));
                        areaSelected = true;
                        areaViewAreaPopupWindow.dismiss();
                    });
                }
                break;
            case R.id.ll_jd:
                // Streets are requested only after an area has been picked; otherwise the user is
                // told to choose the area first.
                if (areaSelected) {
                    showLoadingDialog();
                    AreaDataPresenter areaDataPresenter = new AreaDataPresenter(new AreaView() {
                        @Override
                        public void showAreasView(final List<AreaInfo> areas) {
                            hideLoadingDialog();
                            if (areas == null) {
                                ToastUtils2.show(context, "暂无街道数据");
                            } else {
                                final AreaPopupWindow streetPopupWindow = new AreaPopupWindow(context, view.findViewById(R.id.ll_jd));
                                streetPopupWindow.updateAreas(areas, "street", R.drawable.shape_pop_bg, getResources().getColor(R.color.blue));
                                streetPopupWindow.setItemClickListener(position -> {
                                    // A changed street resets only the community and village
                                    // levels; the area choice is kept.
                                    if (!streetCode.equals(areas.get(position).getStreetCode())) {
                                        streetSelected = false;
                                        tv_sq.setText("请选择社区");
                                        tv_sq.setTextColor(getResources().getColor(R.color.color_FF626262));
                                        communitySelected = false;
                                        tv_xq.setText("请选择小区");
                                        tv_xq.setTextColor(getResources().getColor(R.color.color_FF626262));
                                    }
                                    // streetCode feeds loadCommunities when ll_sq is tapped.
                                    streetCode = areas.get(position).getStreetCode();
                                    tv_jd.setText(areas.get(position).getStreetName());
                                    tv_jd.setTextColor(getResources().getColor(R.color.blue));
                                    streetSelected = true;
                                    streetPopupWindow.dismiss();
                                });

                            }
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
                    // Streets are loaded for the stored areaCode of the current area choice.
                    areaDataPresenter.loadStreets(areaCode);
                } else {
                    ToastUtils2.show(context, "请选择现居住区域");
                }
                break;
            case R.id.ll_sq:
                // Communities are requested only after a street has been picked.
                if (streetSelected) {
                    showLoadingDialog();
                    AreaDataPresenter areaDataPresenter = new AreaDataPresenter(new AreaView() {
                        @Override
                        public void showAreasView(final List<AreaInfo> areas) {
                            hideLoadingDialog();
                            if (areas == null) {
                                ToastUtils2.show(context, "暂无社区数据");
                            } else {
                                final AreaPopupWindow areaPopupWindow = new AreaPopupWindow(context, view.findViewById(R.id.ll_sq));
                                areaPopupWindow.updateAreas(areas, "community", R.drawable.shape_pop_bg, getResources().getColor(R.color.blue));
                                areaPopupWindow.setItemClickListener(position -> {
                                    // A changed community resets only the village label and its
                                    // flag.
                                    if (!communityCode.equals(areas.get(position).getCommunityCode())) {
                                        communitySelected = false;
                                        tv_xq.setText("请选择小区");
                                        tv_xq.setTextColor(getResources().getColor(R.color.color_FF626262));
                                    }
                                    // communityCode feeds loadVillages when ll_xq is tapped.
                                    communityCode = areas.get(position).getCommunityCode();
                                    tv_sq.setText(areas.get(position).getCommunityName());
                                    tv_sq.setTextColor(getResources().getColor(R.color.blue));
                                    communitySelected = true;
                                    areaPopupWindow.dismiss();
                                });
                            }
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
                    // Communities are loaded for the stored streetCode.
                    areaDataPresenter.loadCommunities(streetCode);
                } else {
                    ToastUtils2.show(context, "请选择现居住街道");
                }
                break;
            case R.id.ll_xq:
                // Villages are requested only after a community has been picked.
                if (communitySelected) {
                    showLoadingDialog();
                    AreaDataPresenter areaDataPresenter = new AreaDataPresenter(new AreaView() {
                        @Override
                        public void showAreasView(final List<AreaInfo> areas) {
                            hideLoadingDialog();
                            if (areas == null) {
                                ToastUtils2.show(context, "暂无小区数据");
                            } else {
                                final AreaPopupWindow areaPopupWindow = new AreaPopupWindow(context, view.findViewById(R.id.ll_xq));
                                areaPopupWindow.updateAreas(areas, "village", R.drawable.shape_pop_bg, getResources().getColor(R.color.blue));
                                areaPopupWindow.setItemClickListener(position -> {
                                    // The village is the last level, so nothing below it is reset;
                                    // its code comes from getSSSQ and its label from getXQMC.
                                    villageCode = areas.get(position).getSSSQ();
                                    tv_xq.setText(areas.get(position).getXQMC());
                                    tv_xq.setTextColor(getResources().getColor(R.color.blue));
                                    streetSelected = true;
                                    areaPopupWindow.dismiss();
                                });
                            }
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
                    // Villages are loaded for the stored communityCode.
                    areaDataPresenter.loadVillages(communityCode);
                } else {
                    ToastUtils2.show(context, "请选择现所属社区");
                }
                break;
            case R.id.return_view:
                // Leaves the screen without sending anything.
                finish();
                break;
            case R.id.involve_terms:
                // Opens the policy page in the bridge web activity, passing its title and address
                // as extras.
                startActivity(new Intent(context, JSBridgeWebActivity.class).putExtra("title", "隐私政策声明条款").putExtra("url", "https://app.example/ui/policy.html"));
                break;
        }
    }

    /**
     * The activity itself watches all five fields, so any edit in any of them recomputes the
     * commit button's state in afterTextChanged.
     */
    private void bindTextWatchers() {
        et_name.addTextChangedListener(this);
        et_id_cord.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_address.addTextChangedListener(this);
        et_company_name.addTextChangedListener(this);
    }

    @Override
    public int getLayoutId() {
        // Layout resource supplied for this screen.
        return R.layout.activity_add_personnel;
    }


    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("添加人员");
        bindTextWatchers();
        showLoadingDialog();
        // Passing this routes the result to showAreasView below, which fills the area cache.
        AreaDataPresenter areaDataPresenter = new AreaDataPresenter(this);
        areaDataPresenter.loadAreas();
    }

    @Override
    public StatusPresenter getPresenter() {
        return new StatusPresenter();
    }


    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public NucleicAcidAddView getView() {
        return this;
    }

    @Override
    public void onContactAdded() {
        hideLoadingDialog();
        ToastUtils2.show(context, "新增成功");
        finish();
    }


    @Override
    public void showAddContactError(String errorMsg) {
        hideLoadingDialog();
        ToastUtils2.show(context, errorMsg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Enabled only when all five text fields are non-empty; certificate format, phone format
        // and agreement are checked only when the button is tapped.
        btn_commit.setEnabled(et_name.length() > 0 && et_id_cord.length() > 0 && et_phone.length() > 0 && et_address.length() > 0 && et_company_name.length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void showAreasView(List<AreaInfo> areas) {
        hideLoadingDialog();
        if (areas != null) {
            this.areas = areas;
        } else {
            this.areas = new ArrayList<>();
        }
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
}
