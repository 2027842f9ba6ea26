/*
 * Looks up nucleic acid test results for an identity number and shows the newest one, with the
 * person's name and number masked. A query can start in three ways: from init with the cached
 * user's id number, from the query button after the number is checked against the chosen id type,
 * or from the personnel popup. Each path shows the loading dialog and calls the presenter, and the
 * presenter's callbacks in this class dismiss it. A main-looper handler re-renders the time
 * elapsed since sampling every minute until onDestroy clears it. The text of the id type label is
 * also state, which the query and history branches of onClick read.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.DateUtils;
import com.evridex.component.util.IdCardValidator;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.bean.result.NucleicAcidQueryInfo;
import com.ixvevik.kztapp.bean.result.SelectPersonnelQueryInfo;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.c.request.presenter.QueryPresenter;
import com.ixvevik.kztapp.c.view.NucleicAcidQueryView;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;
import com.ixvevik.kztapp.weight.popup.CommonListPopupWindow;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.scrollpicker.NucleicAcidPopup;

import java.util.List;

/**
 * Acts as its own NucleicAcidQueryView. The presenter from getPresenter reports back through
 * showNucleicAcidList, showPersonnelList, the delete callbacks and the failure methods.
 */
@SuppressLint("NonConstantResourceId")
public class NucleicAcidQueryActivity extends BaseMvpActivity<NucleicAcidQueryView, QueryPresenter> implements NucleicAcidQueryView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_id_number_type)
    TextView tv_id_number_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.id_number)
    TextView id_number;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.lin_status)
    LinearLayout lin_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_sampling_date)
    TextView tv_sampling_date;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_testing_date)
    TextView tv_testing_date;
    @BindView(R.id.tv_testing_mechanism)
    TextView tv_testing_mechanism;
    @BindView(R.id.et_id_number)
    AppCompatEditText et_id_number;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.lin_no_data)
    LinearLayout lin_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.root)
    LinearLayout root;
    private UserInfo userInfo;
    /**
     * Order matters here. The type popup returns an index into this array: index 0 selects the
     * 18-character input rules and any other index the 9-character rules. The chosen name is
     * written into tv_id_number_type, where onClick compares it with the first entry.
     */
    private final String[] idTypeNames = {"身份证", "护照"};
    /**
     * Created on the first result that has a sampling time and reused afterwards, so only one
     * instance posts the refresh message with what = 1.
     */
    private Handler handler;
    // Sampling time of the latest result, refreshed every minute by the handler
    private String samplingTime;
    // Text colors of the status label as inflated from the layout
    private ColorStateList defaultStatusColors;

    @Override
    public QueryPresenter getPresenter() {
        return new QueryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nucleic_acid_query;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.whiteTextColor));
        tvTitle.setText("核酸查询");
        defaultStatusColors = tv_status.getTextColors();
        userInfo = UserManager.getUserInfo();
        // A query runs automatically only when the cached user has a non-empty id number;
        // otherwise the screen waits for a manual query. The number is also copied into the input,
        // so later button presses reuse it.
        if (userInfo != null && userInfo.getUserDetail() != null && !TextUtils.isEmpty(userInfo.getUserDetail().getIdNumber())) {
            showLoadingDialog();
            presenter.loadNucleicAcidResult(userInfo.getUserDetail().getIdNumber());
            et_id_number.setText(userInfo.getUserDetail().getIdNumber());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void showNucleicAcidList(List<NucleicAcidQueryInfo> list) {
        // Every presenter callback dismisses the loading dialog first, so each query path must
        // show it before calling the presenter to keep the two balanced.
        dismissLoadingDialog();
        if (list != null && list.size() > 0) {
            lin_no_data.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
            // Only the first record is displayed; any further entries in the list are not shown.
            NucleicAcidQueryInfo info = list.get(0);
            String realName = info.getXM();
            String idNumber = info.getSFZH();
            // Keeps the first character of the name and adds one star when the name has exactly
            // two characters, two stars otherwise. A three- or four-character name both become the
            // first character plus two stars.
            tv_name.setText(TextUtils.isEmpty(realName) ? "" : realName.charAt(0) + (realName.length() == 2 ? "*" : "**"));
           // Keeps the first three and the last two characters with thirteen stars between them.
           // An 18-character id becomes 3 + 13 + 2 = 18 characters, and a 9-character number also
           // comes out 18 characters long.
           String   number = !TextUtils.isEmpty(idNumber) ? idNumber.substring(0, 3) + "*************" + idNumber.substring(idNumber.length() - 2) : "";
            id_number.setText(number);
            if (!TextUtils.isEmpty(info.getHSCYSJ())) {
                // Stored in a field so the handler's later ticks read the newest sampling time
                // after a newer query replaces it.
                samplingTime = info.getHSCYSJ();
                tv_day.setText(DateUtils.getTimeSpan(info.getHSCYSJ()));
                if (handler == null) {
                    // Each message re-renders the span from samplingTime and posts the next
                    // message a minute later, so the loop keeps itself going until its messages
                    // are removed.
                    handler = new Handler(getMainLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            tv_day.setText(DateUtils.getTimeSpan(samplingTime));
                            handler.sendEmptyMessageDelayed(1, 60 * 1000L);
                        }
                    };
                }
                // Drops any pending tick before posting a new one. Without this, each new result
                // would start a second self-repeating chain.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 60 * 1000L);
            } else {
                tv_day.setText("");
                if (handler != null) {
                    handler.removeMessages(1);
                }
            }
            tv_status.setText(info.getHSJCJG());
            tv_status.setTextColor(defaultStatusColors);
            // There are three outcomes. The negative label gets the success background. The
            // sampled-but-untested label keeps the current background but gets prefixed red text.
            // Any other value gets the fail background.
            if (info.getHSJCJG().equals("阴性")) {
                lin_status.setBackgroundResource(R.drawable.ic_nucleic_success);
            } else if (info.getHSJCJG().equals("已采样")) {
                tv_status.setText("检测结果：" + info.getHSJCJG());
                tv_status.setTextColor(Color.parseColor("#FFC34B53"));
            } else {
                lin_status.setBackgroundResource(R.drawable.ic_nucleic_fail);
            }
            tv_sampling_date.setText(info.getHSCYSJ());
            tv_address.setText(info.getSSQY());
        } else {
            // A null or empty list hides the result scroll view and shows the no-data panel in its
            // place.
            lin_no_data.setVisibility(View.VISIBLE);
            tv_no_data.setText(R.string.empty_nucleic_acid_test);
            scroll_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPersonnelList(List<SelectPersonnelQueryInfo> list) {
        dismissLoadingDialog();
        // The popup is built with personnelPickerListener, which sends its buttons either to the
        // presenter or to navigation.
        showPersonnelPicker(list);
    }

    /**
     * 显示选择人员选择器
     */
    public void showPersonnelPicker(List<SelectPersonnelQueryInfo> dataList) {
        NucleicAcidPopup popup = new NucleicAcidPopup(context, dataList, personnelPickerListener);
        popup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * In onReset and onCancel, a null info means no person is selected, so a toast asks the user
     * to add one and the popup stays open.
     */
    private final NucleicAcidPopup.OnInfoActionListener personnelPickerListener = new NucleicAcidPopup.OnInfoActionListener() {
        @Override
        public void onConfirm(NucleicAcidPopup popup, SelectPersonnelQueryInfo info) {
            // Confirm opens the add-person screen whatever info is selected.
            navigateTo(NucleicAcidQueryAddPersonnelActivity.class);
            popup.dismiss();
        }

        @Override
        public void onReset(NucleicAcidPopup popup, SelectPersonnelQueryInfo info) {
            if (info == null) {
                ToastUtils2.show(context, "请先新增人员");
                return;
            }
            popup.dismiss();
            // Puts the selected card number into the input with the cursor at its end, then runs
            // the same lookup as the query button but without the id type validation.
            et_id_number.setText(info.getCardNo());
            et_id_number.setSelection(info.getCardNo().length());
            showLoadingDialog();
            presenter.loadNucleicAcidResult(info.getCardNo());
        }

        @Override
        public void onCancel(NucleicAcidPopup popup, SelectPersonnelQueryInfo info) {
            if (info == null) {
                ToastUtils2.show(context, "请先新增人员");
                return;
            }
            CommonDialog dialog = new CommonDialog(context, "提示", "确认删除人员信息？");
            dialog.show();
            // On confirmation, the delete request carries both the dialog and the popup so that
            // onContactDeleted or showDeleteContactError can close them once the presenter answers.
            dialog.setCallback((confirm, commonDialog) -> {
                if (confirm) {
                    showLoadingDialog();
                    presenter.deleteContact(info.getId(), commonDialog, popup);
                } else {
                    commonDialog.dismiss();
                }
            });
        }
    };

    @OnClick({R.id.back, R.id.id_type_linear, R.id.query, R.id.check_history_cardinality, R.id.history_record})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.query:
                // Validation follows the label text, not the input's filters. The first id type
                // needs IdCardValidator.validate to return "YES"; any other type needs a non-empty
                // value that passes isValidPassport.
                String queryType = tv_id_number_type.getText().toString();
                String queryContent = et_id_number.getText().toString();
                if (queryType.equals("身份证")) {
                    if (!"YES".equals(IdCardValidator.validate(queryContent))) {
                        ToastUtils2.show(context, "请输入正确证件号码");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(queryContent) || !IdCardValidator.isValidPassport(queryContent)) {
                        ToastUtils2.show(context, "请输入正确证件号码");
                        return;
                    }
                }
                showLoadingDialog();
                presenter.loadNucleicAcidResult(queryContent);
                break;
            case R.id.history_record:
                // History needs a logged-in user with a bgToken; without one, the user is sent to
                // the login screen instead.
                if (UserManager.getUserInfo() == null || TextUtils.isEmpty(UserManager.getUserInfo().getBgToken())) {
                    navigateTo(LoginActivity.class);
                } else {
                    showLoadingDialog();
                    if (tv_id_number_type.getText().toString().equals("身份证")) {
                        // Passes "1" for the first id type and "0" for the other.
                        presenter.loadContactUsers("1");
                    } else {
                        presenter.loadContactUsers("0");
                    }
                }
                break;
            case R.id.check_history_cardinality:
                // Uses the same validation as the query branch. The number is then passed to the
                // history records screen under the "idNumber" key rather than queried here.
                String idType = tv_id_number_type.getText().toString();
                String idNumber = et_id_number.getText().toString();
                if (idType.equals("身份证")) {
                    if (!"YES".equals(IdCardValidator.validate(idNumber))) {
                        ToastUtils2.show(context, "请输入正确证件号码");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(idNumber) || !IdCardValidator.isValidPassport(idNumber)) {
                        ToastUtils2.show(context, "请输入正确证件号码");
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("idNumber", idNumber);
                navigateToWithExtras(NucleicAcidQueryHistoricalRecordsActivity.class, bundle);
                break;
            case R.id.id_type_linear:
                CommonListPopupWindow popup = new CommonListPopupWindow(context,
                        view.findViewById(R.id.id_type_linear));
                popup.showItemsWithHeight(idTypeNames, R.drawable.bg_nucleic_id_type_popup_list,
                        getResources().getColor(R.color.fontColor));
                popup.setListener(index -> {
                    // Switching type replaces the key listener and the length limit together (18
                    // for index 0, 9 otherwise) and clears the input, so text entered under one
                    // type's rules never carries over.
                    if (index == 0) {
                        et_id_number.setKeyListener(new NucleicAcidQueryKeyListener(this));
                        et_id_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    } else {
                        et_id_number.setKeyListener(new NucleicAcidQueryAltKeyListener(this));
                        et_id_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    }
                    et_id_number.setText("");
                    tv_id_number_type.setText(idTypeNames[index]);
                    popup.dismiss();
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages stops the self-reposting refresh loop. The handler is null when no
        // result with a sampling time ever arrived.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onContactDeleted(CommonDialog dialog, NucleicAcidPopup popup) {
        // Closes the confirm dialog and the personnel popup that the presenter passed back.
        dismissLoadingDialog();
        ToastUtils2.show(context, "删除成功");
        dialog.dismiss();
        popup.dismiss();
    }

    @Override
    public void showDeleteContactError(CommonDialog dialog, String string) {
        dismissLoadingDialog();
        dialog.dismiss();
        ToastUtils2.show(context, string);
    }

    @Override
    public void showNucleicAcidError(String string) {
        dismissLoadingDialog();
        ToastUtils2.show(context, string);
    }

    @Override
    public void showQueryError(String string) {
        dismissLoadingDialog();
        ToastUtils2.show(context, string);
    }

    @Override
    public NucleicAcidQueryView getView() {
        return getQueryView();
    }

    @Override
    public void onError(String msg) {
        dismissLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    /**
     * getView returns this as well, so the presenter's view is always this activity.
     */
    public NucleicAcidQueryView getQueryView() {
        return this;
    }
}
