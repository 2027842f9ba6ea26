/*
 * Shows one pack: its number, its tube count and a list of its tubes. init reads the pack number
 * from the launching intent, and onResume fetches the detail for that number, so the data
 * refreshes whenever the screen returns to the front. This includes coming back from
 * PackingAddSamplingTubeActivity, which receives the same number in a Bundle. The presenter
 * answers through showPackingDetailView or showDetailErrorView.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.PackingDetailInfo;
import com.ixvevik.kztapp.c.request.presenter.PackingDetailPresenter;
import com.ixvevik.kztapp.c.view.PackingDetailView;
import com.ixvevik.kztapp.ui.adapter.PackingDetailAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;

/**
 * @Description: 装箱详情
 */
public class PackingDetailActivity extends BaseMvpActivity<PackingDetailView, PackingDetailPresenter> implements PackingDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rv_packing_detail)
    RecyclerView recyclerView;
    private PackingDetailAdapter adapter;
    /**
     * Read once in init and used both for the detail request and for the add screen. It is null if
     * the extra is missing.
     */
    private String packNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_packing_detail;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.alwaysWhite));
        tvTitle.setText("装箱详情");
        Intent intent = getIntent();
        if (intent != null) {
            packNo = intent.getStringExtra("packNo");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A vertical list with 1 dp dividers, converted to pixels for this screen.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        SuperDividerItemDecoration superDividerItemDecoration = new SuperDividerItemDecoration(this, manager);
        superDividerItemDecoration.setDividerHeight(DensityUtils.dp2px(this, 1));
        recyclerView.addItemDecoration(superDividerItemDecoration);
        adapter = new PackingDetailAdapter(PackingDetailActivity.this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public PackingDetailView getView() {
        return this;
    }

    @Override
    public PackingDetailPresenter getPresenter() {
        return new PackingDetailPresenter();
    }

    @Override
    public void onError(String message) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, message);
    }

    @OnClick({R.id.iv_cancel, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.btn_add:
                Bundle bundle = new Bundle();
                // Passes packNo along so the add screen knows which pack the tube belongs to.
                bundle.putString("packNo",packNo);
                navigateToWithExtras(PackingAddSamplingTubeActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload so tubes added on the next screen show up on return
        showLoadingDialog();
        // Uses whatever packNo init read, and the detail or error callback hides the loading
        // dialog.
        presenter.getPackingDetail(packNo);
    }

    @Override
    public void showPackingDetailView(PackingDetailInfo packingDetail) {
        hideLoadingDialog();
        tv_name.setText(packingDetail.getPackNo());
        // A null or empty tube count shows as 0, so "" appears as a count of 0.
        tv_num.setText("采样管数：" + (TextUtils.isEmpty(packingDetail.getTubeNum()) ? "0" : packingDetail.getTubeNum()));
        // Replaces the adapter's rows with this pack's tube list.
        adapter.setDataList(packingDetail.getHscjgInfoList());
    }

    @Override
    public void showDetailErrorView(String tip) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, tip);
    }
}
