/*
 * Shows a read-only detail screen for one sampling record, passed in through the launching Intent
 * as a serialized HscydjInfo under the "bean" key. init runs after the views are bound and reads
 * the record once. It then copies the record's fields into the text views. There is no presenter
 * or network call, so the screen shows only what the caller put in the Intent, and the back button
 * just finishes the activity.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.HscydjInfo;

public class PersonnelInfoDetailActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id_card_number)
    TextView tv_id_card_number;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_qu)
    TextView tv_qu;
    @BindView(R.id.tv_sq)
    TextView tv_sq;
    @BindView(R.id.tv_jd)
    TextView tv_jd;
    @BindView(R.id.tv_xq)
    TextView tv_xq;
    @BindView(R.id.tv_dw)
    TextView tv_dw;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_cjdw)
    TextView tv_cjdw;
    @BindView(R.id.tv_cjsj)
    TextView tv_cjsj;
    @BindView(R.id.tv_cydd)
    TextView tv_cydd;
    @BindView(R.id.tv_hcbl)
    TextView tv_hcbl;
    @BindView(R.id.tv_djsj)
    TextView tv_djsj;

    /**
     * Record read from the "bean" extra in init; it stays null when getIntent returns null.
     */
    private HscydjInfo personInfo;

    @Override
    public void init() {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.blue));
        tvTitle.setText("人员信息详情");
        Intent intent = getIntent();
        if(intent != null){
            personInfo = (HscydjInfo) intent.getSerializableExtra("bean");
        }
        // Name, ID card number and phone are shown as stored. The fields below show "--" instead,
        // because TextUtils.isEmpty treats null and "" alike.
        tv_name.setText(personInfo.getUserName());
        tv_id_card_number.setText(personInfo.getCardNo());
        tv_phone.setText(personInfo.getPhoneNo());
        tv_address.setText(TextUtils.isEmpty(personInfo.getAddress()) ? "--" : personInfo.getAddress());
        tv_qu.setText(TextUtils.isEmpty(personInfo.getAreaName()) ? "--" : personInfo.getAreaName());
        tv_sq.setText(TextUtils.isEmpty(personInfo.getCommunityName()) ? "--" : personInfo.getCommunityName());
        tv_jd.setText(TextUtils.isEmpty(personInfo.getStreetName()) ? "--" : personInfo.getStreetName());
        tv_xq.setText(TextUtils.isEmpty(personInfo.getVillageName()) ? "--" : personInfo.getVillageName());
        tv_dw.setText(TextUtils.isEmpty(personInfo.getWorkAddress()) ? "--" : personInfo.getWorkAddress());
        tv_status.setText(TextUtils.isEmpty(personInfo.getWorkStatus()) ? "--" : personInfo.getWorkStatus());
        tv_cjdw.setText(TextUtils.isEmpty(personInfo.getCollectUnit()) ? "--" : personInfo.getCollectUnit());
        tv_cjsj.setText(TextUtils.isEmpty(personInfo.getCreatedTime()) ? "--" : personInfo.getCreatedTime());
        tv_cydd.setText(TextUtils.isEmpty(personInfo.getCollectPoint()) ? "--" : personInfo.getCollectPoint());
        tv_hcbl.setText(TextUtils.isEmpty(personInfo.getMixedRatio()) ? "--" : personInfo.getMixedRatio());
        // Filled from getCreatedTime, the same source as tv_cjsj, so both fields always show the
        // same text.
        tv_djsj.setText(TextUtils.isEmpty(personInfo.getCreatedTime()) ? "--" : personInfo.getCreatedTime());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personnel_information_detail;
    }

    /**
     * This screen has no presenter and no error view, so both getters return null.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getView() {
        return null;
    }

    /**
     * Only nv_back is bound to this handler, so the switch needs just one case.
     */
    @OnClick({R.id.nv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nv_back:
                finish();
                break;
        }
    }


}
