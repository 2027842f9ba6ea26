/*
 * Shows a read-only summary of the signed-in resident's record. init picks an id from the stored
 * user, shows a loading dialog and asks the presenter to query by that id. The reply comes back
 * through the NucleicAcidView callbacks: showInhabitants copies each field of an
 * InhabitantsInfoResp into its row, and onError shows the message. Both of those callbacks hide
 * the loading dialog.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.InhabitantsInfoResp;
import com.ixvevik.kztapp.bean.result.NucleicAcidTestInfo;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.c.request.presenter.InhabitantsPresenter;
import com.ixvevik.kztapp.c.view.NucleicAcidView;

/**
 * @title: 我的摸排信息
 */
@SuppressLint("NonConstantResourceId")
public class ResidentsMpInfoActivity extends BaseMvpActivity<NucleicAcidView, InhabitantsPresenter> implements NucleicAcidView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id_card_type)
    TextView tv_id_card_type;
    /**
     * Bound to the tv_mp_id_card id, just as tv_address and tv_company_name are bound to their
     * tv_mp_ ids, so these field names differ from the layout ids.
     */
    @BindView(R.id.tv_mp_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_qu)
    TextView tv_qu;
    @BindView(R.id.tv_jd)
    TextView tv_jd;
    @BindView(R.id.tv_xq)
    TextView tv_xq;
    @BindView(R.id.tv_mp_address)
    TextView tv_address;
    @BindView(R.id.tv_sq)
    TextView tv_sq;
    @BindView(R.id.tv_mp_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_status)
    TextView tv_status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_residents_mm_info;
    }

    @Override
    public InhabitantsPresenter getPresenter() {
        return new InhabitantsPresenter();
    }

    @Override
    public NucleicAcidView getView() {
        return asView();
    }

    public NucleicAcidView asView() {
        return this;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("居民摸排信息");
        showLoadingDialog();
        // The query id comes from the user detail when one exists and its user type equals
        // AppConstants.USER_TYPE_DETAIL. Otherwise the top-level user id is turned into a string
        // by concatenating it with an empty string, so 42 becomes "42".
        final UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo.getUserDetail() != null && userInfo.getUserDetail().getUserType().equals(AppConstants.USER_TYPE_DETAIL)) {
            presenter.loadFlowRegisterInfo(userInfo.getUserDetail().getId());
        } else {
            presenter.loadFlowRegisterInfo("" + userInfo.getId());
        }
    }

    /**
     * Only the back button is wired here, and it closes the screen.
     */
    @OnClick({R.id.backButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
        }
    }

    /**
     * Errors hide the loading dialog before the toast so the screen becomes usable again.
     */
    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils2.show(context, msg);
    }

    @Override
    public void showInhabitants(InhabitantsInfoResp info) {
        hideLoadingDialog();
        if (info != null) {
            tv_name.setText(info.getUserName());
            tv_id_card_type.setText(info.getCardType());
            tv_id_card.setText(info.getCardNo());
            tv_phone.setText(info.getPhoneNo());
            tv_qu.setText(info.getAreaName());
            tv_jd.setText(info.getStreetName());
            tv_xq.setText(info.getVillageName());
            tv_address.setText(info.getAddress());
            tv_sq.setText(info.getCommunityName());
            tv_company_name.setText(info.getWorkAddress());
            tv_status.setText(info.getWorkStatus());
        }
    }

    @Override
    public void showCollectInfo(NucleicAcidTestInfo info) {

    }

    @Override
    public void showFlowRegisterSaved(String msg) {

    }

    @Override
    public void showCollectInfoError(String msg) {

    }
}
