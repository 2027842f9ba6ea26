/*
 * Provides a form for applying for a collection code. init sets the title from the "type" extra.
 * It also makes this activity the text watcher of four inputs, so the submit button is enabled
 * only while all four are non-empty. It then parses the asset area.json into parallel three-level
 * lists for the community picker. Picking an area stores the community id and shows its name.
 * Submitting turns the form into JSON for the presenter. On success, the screen opens
 * ResidentsInfoRegisterCodeActivity with the same type and finishes.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.bean.result.AreaBean;
import com.ixvevik.kztapp.bean.result.AreaInfo;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.c.request.presenter.SubmitPresenter;
import com.ixvevik.kztapp.c.view.AreaView;
import com.ixvevik.kztapp.c.view.CollectionCodeApplyView;
import com.ixvevik.kztapp.util.AssetReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集码申请页面
 */
public class CollectionCodeApplyActivity extends BaseMvpActivity<ErrorView, SubmitPresenter> implements CollectionCodeApplyView, TextWatcher, AreaView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_community)
    CheckBox cb_community;
    @BindView(R.id.cb_unit)
    CheckBox cb_unit;
    @BindView(R.id.et_unit)
    AppCompatEditText et_unit;
    @BindView(R.id.et_point)
    AppCompatEditText et_point;
    @BindView(R.id.et_group)
    AppCompatEditText et_group;
    @BindView(R.id.et_proportion)
    AppCompatEditText et_proportion;
    @BindView(R.id.tv_community)
    TextView tv_community;
    @BindView(R.id.button)
    AppCompatButton button;

    /**
     * Set by the community_type and unit_type clicks. At submit time it chooses collectType "1"
     * when true and "2" when false, and it starts false.
     */
    private boolean isCommunityCollect = false;

    /**
     * Picker names indexed as [province], [province][city] and [province][city][district]; all
     * four lists are filled in the same order by parseAreaData.
     */
    private List<String> provinceNames = new ArrayList<>();
    private List<List<String>> cityNames = new ArrayList<>();
    private List<List<List<String>>> districtNames = new ArrayList<>();
    /**
     * Mirrors districtNames index for index, and holds the id and text the picker listener reads
     * for the chosen position.
     */
    private List<List<List<AreaBean>>> areaBeans = new ArrayList<>();
    /**
     * The raw "type" extra. The value "3" selects the key-group title and keyFlag "1", and the
     * value is passed on to the next screen.
     */
    private String collectType;

    @Override
    public ErrorView getView() {
        getMvpView();
        return this;
    }

    /**
     * 解析地区数据
     */
    private void parseAreaData() {
        // The JSON is parsed as a list of provinces, each with cities, each with optional district
        // children.
        String text = AssetReader.readAssetText(context, "area.json");
        Gson gson = new Gson();
        List<AreaBean> list = gson.fromJson(text, new TypeToken<List<AreaBean>>() {
        }.getType());
        for (int i = 0; i < list.size(); i++) {
            provinceNames.add(list.get(i).getText());
            List<String> cities = new ArrayList<>();
            List<List<String>> cityCounty = new ArrayList<>();
            List<List<AreaBean>> cityCountyInfo = new ArrayList<>();
            // Adds one city name, with its district names and district beans, per child of the
            // current province.
            for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                cities.add(list.get(i).getChildren().get(j).getText());
                List<String> counties = new ArrayList<>();
                List<AreaBean> areas = new ArrayList<>();
                // A city with null or empty children still gets one blank name and one empty
                // AreaBean. Every city then has at least one third-level entry, so picker
                // positions stay aligned with areaBeans.
                if (list.get(i).getChildren().get(j).getChildren() != null && list.get(i).getChildren().get(j).getChildren().size() != 0) {
                    List<AreaBean.ChildrenDTO.ChildrenChildTTO> children = list.get(i).getChildren().get(j).getChildren();
                    for (AreaBean.ChildrenDTO.ChildrenChildTTO child : children) {
                        // Each district becomes an AreaBean whose text is its name and whose id is
                        // its XZQHID.
                        AreaBean bean = new AreaBean();
                        bean.setText(child.getText());
                        bean.setId(child.getXZQHID());
                        areas.add(bean);
                        counties.add(child.getText());
                    }
                } else {
                    areas.add(new AreaBean());
                    counties.add("");
                }
                cityCounty.add(counties);
                cityCountyInfo.add(areas);
            }
            cityNames.add(cities);
            districtNames.add(cityCounty);
            areaBeans.add(cityCountyInfo);
        }
    }

    /**
     * Written only by the picker listener and sent as communityCode on submit.
     */
    private String communityId;

    /**
     * 展示地区选择器
     */
    private void showAreaPicker() {
        //条件选择器初始化
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this.context, new OptionsPickerView.OnOptionsSelectListener() {
            // The three positions index areaBeans in the same shape as the name lists given to the
            // picker. For example, positions (0, 1, 2) read the third district bean of the second
            // city of the first province.
            @Override
            public void onOptionsSelect(int option1Pos, int op2, int op3, View view) {
                //返回的分别是三个级别的选中位置
                communityId = areaBeans.get(option1Pos).get(op2).get(op3).getId();
                String communityName = areaBeans.get(option1Pos).get(op2).get(op3).getText();
                tv_community.setText(communityName);
                // Switches the label from its initial color to the title color once a community
                // has been chosen.
                tv_community.setTextColor(getResources().getColor(R.color.title));
            }
        });
        builder.setTitleText("请选择所在社区");
        builder.setTitleColor(getResources().getColor(R.color.title));
        builder.setSubmitColor(getResources().getColor(R.color.title));
        builder.setContentTextSize(16);
        builder.setLineSpacingMultiplier(2f);
        OptionsPickerView<String> pvOptions = new OptionsPickerView<>(builder);
        pvOptions.setPicker(provinceNames, cityNames, districtNames);
        pvOptions.show();
    }

    /**
     * 展示错误信息
     */
    @Override
    public void showApplyError(String msg) {
        hideLoadingDialog();
        ToastUtils2.showToast(this, msg);
    }

    /**
     * One handler for back, submit, the community picker and the two collect-type options, chosen
     * by view id.
     */
    @OnClick({R.id.iv_back, R.id.button, R.id.community_select, R.id.community_type, R.id.unit_type})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button:
                String unit = et_unit.getText().toString();
                String point = et_point.getText().toString();
                String group = et_group.getText().toString();
                String pro = et_proportion.getText().toString();
                String comm = tv_community.getText().toString();
                // Submission stops with a toast while the community label still contains "选择"
                // or is empty. Only the label text is checked, not communityId.
                if (comm.contains("选择") || comm.isEmpty()) {
                    ToastUtils2.showToast(this, "请选择社区");
                    return;
                }
                try {
                    showLoadingDialog();
                    JSONObject obj = new JSONObject();
                    obj.put("collectGroup", group);
                    obj.put("collectPoint", point);
                    // Maps the checkbox choice to the collectType value: community gives "1" and
                    // unit gives "2".
                    obj.put("collectType", isCommunityCollect ? "1" : "2");
                    obj.put("collectUnit", unit);
                    obj.put("communityCode", communityId);
                    obj.put("communityName", comm);
                    obj.put("mixedRatio", pro);
                    // The key-group flag is "1" only when the screen was opened with type "3".
                    obj.put("keyFlag", "3".equals(collectType) ? "1" : "0");
                    // applyUser is left out of the JSON when no user info is stored.
                    UserInfo info = UserManager.getUserInfo();
                    if (info != null) {
                        // A user whose detail type equals AppConstants.USER_TYPE_DETAIL applies with the
                        // detail id; everyone else applies with the account id.
                        if (info.getUserDetail() != null && info.getUserDetail().getUserType().equals(AppConstants.USER_TYPE_DETAIL)) {
                            obj.put("applyUser", info.getUserDetail().getId());
                        } else {
                            obj.put("applyUser", info.getId());
                        }
                    }
                    // The finished JSON is sent as a string, and the answer comes back through
                    // success, onError or showApplyError.
                    presenter.submit(obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.community_select:
                showAreaPicker();
                break;
            case R.id.community_type:
                // The two checkboxes are kept mutually exclusive here by hand, together with the
                // flag.
                isCommunityCollect = true;
                cb_community.setChecked(true);
                cb_unit.setChecked(false);
                break;
            case R.id.unit_type:
                isCommunityCollect = false;
                cb_unit.setChecked(true);
                cb_community.setChecked(false);
                break;
        }
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        Intent intent = getIntent();
        if (intent != null) {
            collectType = intent.getStringExtra("type");
            // Comparing from the literal keeps this check working when the extra is absent.
            if ("3".equals(collectType)) {
                tvTitle.setText("重点人群采集码申请");
            } else {
                tvTitle.setText("采集码申请");
            }
        }
        // Each input reports changes to afterTextChanged below, which recomputes whether the
        // button is enabled.
        et_unit.addTextChangedListener(this);
        et_point.addTextChangedListener(this);
        et_group.addTextChangedListener(this);
        et_proportion.addTextChangedListener(this);
        // The area lists are filled once at startup, before the picker can be opened.
        parseAreaData();
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils2.showToast(this, msg);
    }

    /**
     * Passes the same type to the next screen and finishes, so going back does not return to this
     * form.
     */
    @Override
    public void success() {
        hideLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", collectType);
        navigateToWithExtras(ResidentsInfoRegisterCodeActivity.class, bundle);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every change in any watched field rechecks all four. For example, with unit, point and group
     * filled but proportion empty, the button stays disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (et_unit.length() > 0 && et_point.length() > 0 && et_group.length() > 0 && et_proportion.length() > 0) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    @Override
    public void showAreasView(List<AreaInfo> infos) {
        hideLoadingDialog();
        List<AreaInfo> areaInfos = infos == null ? new ArrayList<>() : infos;
    }

    /**
     * Closes the loading dialog and shows the area error as a toast.
     */
    @Override
    public void showAreaErrorView(String msg) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public SubmitPresenter getPresenter() {
        return new SubmitPresenter();
    }

    public CollectionCodeApplyView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_code_apply;
    }
}
