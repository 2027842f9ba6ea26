/*
 * Collects one person's details in a form and returns them to the caller as a serialized
 * CluePersonnelInfo. On start, gender, area and nation dictionaries are each fetched through a
 * ClueDictPresenter. The area and nation rows fetch their lists again on every tap and show them
 * in a popup. Each popup choice writes both a display name and an id into the activity's fields.
 * The village is picked in VillageSelectActivity and comes back through villageLauncher. Submit
 * checks the required fields in order and returns the result with RESULT_OK.
 */
package com.ixvevik.kztapp.ui.activity.clue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ClueGenderInfo;
import com.ixvevik.kztapp.bean.result.ClueNationInfo;
import com.ixvevik.kztapp.bean.result.CluePersonnelInfo;
import com.ixvevik.kztapp.bean.result.ClueSsxqInfo;
import com.ixvevik.kztapp.bean.result.ClueVillageInfo;
import com.ixvevik.kztapp.c.request.presenter.ClueDictPresenter;
import com.ixvevik.kztapp.c.view.ClueSsxqView;
import com.ixvevik.kztapp.c.view.ClueNationView;
import com.ixvevik.kztapp.c.view.GenderView;
import com.ixvevik.kztapp.weight.popup.CommonListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ClueAddPersonnelActivity extends BaseMvpActivity {

    @BindView(R.id.common_title_tv)
    TextView common_title_tv;
    @BindView(R.id.et_name)
    AppCompatEditText et_name;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.et_id)
    AppCompatEditText et_id;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.cb_male)
    CheckBox cb_male;
    @BindView(R.id.cb_female)
    CheckBox cb_female;
    @BindView(R.id.tv_village)
    TextView tv_village;
    @BindView(R.id.et_floor_num)
    AppCompatEditText et_floor_num;
    @BindView(R.id.et_remarks)
    AppCompatEditText et_remarks;

    /**
     * areaNames and areaIds are filled together, so one index gives both a region's name and its
     * id.
     */
    private final List<String> areaNames = new ArrayList<>();
    private final List<String> areaIds = new ArrayList<>();
    /**
     * Stays empty until a region is picked from the popup. Submit checks the region's label text,
     * not this id.
     */
    private String selectedAreaId="";

    /**
     * These are parallel lists in the same way as the area lists: index i in both refers to the
     * same nation.
     */
    private final List<String> nationNames = new ArrayList<>();
    private final List<String> nationIds = new ArrayList<>();
    private String selectedNationId="";

    private final List<ClueGenderInfo> genderList = new ArrayList<>();
    /**
     * Set to the id of the entry matching isMale once the genders load. It is changed by the two
     * gender rows.
     */
    private String selectedGenderId="";
    /**
     * Submit is blocked while this is empty, and only a village returned with result code 1 fills
     * it.
     */
    private String villageId = "";

    /**
     * Defaults to true so that it agrees with the "男" gender id chosen when the genders load. It
     * sets the gender name sent on submit.
     */
    private boolean isMale=true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_clue_add_personnel;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getView() {
        return null;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_175CFA));
        common_title_tv.setText("人员信息");
        loadOptions();
    }

    /**
     * The three requests run independently. The single loading dialog is hidden by a successful
     * nation load or by any onError, but not by a successful gender or area load.
     */
    private void loadOptions() {
        showLoadingDialog();
        new ClueDictPresenter(new GenderView() {
            @Override
            public void showGenderMessage(String message) {
                ToastUtils2.show(context, message);
            }

            @Override
            public void showGenderListView(List<ClueGenderInfo> genderInfo) {
                // The full gender list is kept so that the gender rows can look up ids later. If
                // no entry matches the chosen gender, selectedGenderId stays empty.
                genderList.addAll(genderInfo);
                for (ClueGenderInfo clueGenderInfo : genderInfo) {
                    if ((isMale ? "男" : "女").equals(clueGenderInfo.getName())) {
                        selectedGenderId = clueGenderInfo.getId();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                hideLoadingDialog();
            }
        }).loadGenders();
        new ClueDictPresenter(new ClueSsxqView() {
            @Override
            public void showClueSsxqList(List<ClueSsxqInfo> list) {
                // These entries are appended without clearing. The ll_area click clears both lists
                // before it refills them.
                for (ClueSsxqInfo ssxqInfo : list) {
                    areaNames.add(ssxqInfo.getName());
                    areaIds.add(ssxqInfo.getId());
                }
            }

            @Override
            public void showClueError(String errorMsg) {
                ToastUtils2.show(context, errorMsg);
            }

            @Override
            public void onError(String msg) {
                hideLoadingDialog();
            }
        }).loadAreas();
        new ClueDictPresenter(new ClueNationView() {
            @Override
            public void showError(String message) {
                // A nation error both hides the loading dialog and shows the message.
                hideLoadingDialog();
                ToastUtils2.show(context, message);
            }
            @Override
            public void onError(String msg) {
                hideLoadingDialog();
            }
            @Override
            public void showClueNations(List<ClueNationInfo> list) {
                for (ClueNationInfo nationInfo : list) {
                    nationNames.add(nationInfo.getName());
                    nationIds.add(nationInfo.getId());
                }
                hideLoadingDialog();
            }
        }).loadNations();
    }

    /**
     * One handler serves all rows and buttons; back and cancel both close the screen without
     * setting a result.
     */
    @OnClick({R.id.back, R.id.ll_male,R.id.tv_village, R.id.ll_nation, R.id.ll_female, R.id.ll_area, R.id.cancel, R.id.submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back || id == R.id.cancel) {
            finish();
        } else if (id == R.id.ll_area) {
            // The region list is fetched again on every tap, and the popup is built only after the
            // reply arrives.
            new ClueDictPresenter(new ClueSsxqView() {
                @Override
                public void showClueSsxqList(List<ClueSsxqInfo> list) {
                    // reload so repeated clicks do not duplicate entries
                    areaNames.clear();
                    areaIds.clear();
                    for (ClueSsxqInfo ssxqInfo : list) {
                        areaNames.add(ssxqInfo.getName());
                        areaIds.add(ssxqInfo.getId());
                    }
                    hideLoadingDialog();
                    // view is the tapped ll_area row, and View.findViewById returns the view
                    // itself when the id matches, so the popup is anchored to that row.
                    CommonListPopupWindow popupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.ll_area));
                    popupWindow.showItemsWithHeight(areaNames.toArray(new String[0]), R.drawable.shape_popup_area_background, getResources().getColor(R.color.color_999999));
                    //回调
                    popupWindow.setListener(position -> {
                        tv_area.setText(areaNames.get(position));
                        tv_area.setTextColor(getResources().getColor(R.color.color_999999));
                        selectedAreaId=areaIds.get(position);
                        popupWindow.dismiss();
                    });
                }

                @Override
                public void showClueError(String errorMsg) {
                    hideLoadingDialog();
                    ToastUtils2.show(context, errorMsg);
                }

                @Override
                public void onError(String msg) {
                    hideLoadingDialog();
                }
            }).loadAreas();
        } else if (id == R.id.ll_male) {
            // The checkbox states are set by hand so that exactly one of them is ticked.
            isMale=true;
            cb_male.setChecked(true);
            cb_female.setChecked(false);
            // If the gender list has not loaded yet, the loop finds nothing and the previous id is
            // kept.
            for (ClueGenderInfo clueGenderInfo : genderList) {
                if ("男".equals(clueGenderInfo.getName())) {
                    selectedGenderId = clueGenderInfo.getId();
                }
            }
        } else if (id == R.id.ll_female) {
            isMale=false;
            cb_female.setChecked(true);
            cb_male.setChecked(false);
            // The id comes from the entry named "女". If there is no such entry, the id is not
            // changed even though isMale becomes false.
            for (ClueGenderInfo clueGenderInfo : genderList) {
                if ("女".equals(clueGenderInfo.getName())) {
                    selectedGenderId = clueGenderInfo.getId();
                }
            }
        } else if (id == R.id.ll_nation) {
            // This works like the area row: it fetches again, clears the parallel lists, then
            // shows a popup anchored to the tapped ll_nation row.
            new ClueDictPresenter(new ClueNationView() {
                @Override
                public void showError(String message) {
                    hideLoadingDialog();
                    ToastUtils2.show(context, message);
                }
                @Override
                public void onError(String msg) {
                    hideLoadingDialog();
                }
                @Override
                public void showClueNations(List<ClueNationInfo> list) {
                    // reload so repeated clicks do not duplicate entries
                    nationNames.clear();
                    nationIds.clear();
                    for (ClueNationInfo nationInfo : list) {
                        nationNames.add(nationInfo.getName());
                        nationIds.add(nationInfo.getId());
                    }
                    hideLoadingDialog();
                    CommonListPopupWindow popupWindow = new CommonListPopupWindow(context, view.findViewById(R.id.ll_nation));
                    popupWindow.showItemsWithHeight(nationNames.toArray(new String[0]), R.drawable.shape_popup_area_background, getResources().getColor(R.color.color_999999));

                    //回调
                    popupWindow.setListener(position -> {
                        tv_nation.setText(nationNames.get(position));
                        selectedNationId=nationIds.get(position);
                        tv_nation.setTextColor(getResources().getColor(R.color.color_999999));
                        popupWindow.dismiss();
                    });
                }
            }).loadNations();
        }else if (id == R.id.submit) {
            // Each check shows a prompt and returns at the first missing field. Only the first
            // problem is reported on each tap.
            String name = et_name.getText().toString();
            if (TextUtils.isEmpty(name)){
                ToastUtils2.show(this, "请输入姓名");
                return;
            }
            String nation = tv_nation.getText().toString();
            // The nation is counted as unset while the label still shows the placeholder "请选择民族".
            // Any other label text passes the check.
            if (nation.equals("请选择民族")){
                ToastUtils2.show(this, "请选择民族");
                return;
            }
            String card = et_id.getText().toString();
            if (TextUtils.isEmpty(card)){
                ToastUtils2.show(this, "请输入身份证号");
                return;
            }
            String area = tv_area.getText().toString();
            // The region check also compares the label with its placeholder rather than checking
            // selectedAreaId.
            if (area.equals("请选择区")){
                ToastUtils2.show(this, "请选择区");
                return;
            }
            if (TextUtils.isEmpty(villageId)){
                ToastUtils2.show(this, "请选择所在小区");
                return;
            }
            String storey = et_floor_num.getText().toString();
            if (TextUtils.isEmpty(storey)){
                ToastUtils2.show(this, "请输入楼栋号");
                return;
            }

            // The gender name is taken from isMale, while the gender id comes from the dictionary
            // lookup.
            CluePersonnelInfo info=new CluePersonnelInfo();
            info.setXm(name);
            info.setXb(selectedGenderId);
            info.setXbName(isMale?"男":"女");
            info.setZb(selectedNationId);
            info.setZbName(nation);
            info.setSfzh(card);
            info.setSsxq(selectedAreaId);
            info.setSsxqName(area);
            info.setSsxiaoq(villageId);
            info.setSsxiaoqName(tv_village.getText().toString());
            info.setLdh(storey);
            info.setBz(et_remarks.getText().toString());
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the result back under the key "info".
            bundle.putSerializable("info", info);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }else if (id == R.id.tv_village) {
            // The result of the village screen is handled in villageLauncher's callback.
            villageLauncher.launch(new Intent(this, VillageSelectActivity.class));
        }
    }
    /**
     * It is registered as a field initializer, which runs during construction. The Activity Result
     * API requires a launcher to be registered before the activity is started.
     */
    ActivityResultLauncher<Intent> villageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 1 is accepted, so a village is taken only when
                    // VillageSelectActivity returns that code with data. RESULT_OK is -1, so it
                    // would be ignored.
                    if (result.getData() != null&&result.getResultCode()==1) {
                        // The "info" extra is cast to ClueVillageInfo. Its name goes into the
                        // label and its id into villageId, which submit requires.
                        ClueVillageInfo villageInfo = (ClueVillageInfo) result.getData().getSerializableExtra("info");
                        tv_village.setText(villageInfo.getName());
                        villageId = villageInfo.getId();
                    }
                }
            });
}
