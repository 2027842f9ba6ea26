/*
 * Shows the sample tubes found for one scanned code. init reads the "code" extra, shows it in the
 * name field, opens a loading dialog and asks the presenter for the tubes, then builds the list.
 * The presenter answers through showTubeList, onError or showTubeError, and each of these hides the
 * dialog. A non-empty answer replaces the name with the first tube's pack number, shows the count
 * and fills the adapter. A null or empty answer hides the list and shows the empty-state text
 * instead.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.DensityUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.PersonnelInfoScanCodeInfo;
import com.ixvevik.kztapp.c.request.presenter.AcquisitionTubePresenter;
import com.ixvevik.kztapp.c.view.AcquisitionTubeView;
import com.ixvevik.kztapp.ui.adapter.AcquisitionTubeInfoAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;

import java.util.List;

/**
 * 采样管信息页面
 */
public class AcquisitionTubeInfoActivity extends BaseMvpActivity<ErrorView, AcquisitionTubePresenter> implements AcquisitionTubeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tube_null)
    TextView tubeNull;
    /**
     * Created in initRecyclerView and filled only by showTubeList, so the list must be set up
     * before a result is delivered.
     */
    private AcquisitionTubeInfoAdapter adapter;

    /**
     * Sets up a vertical list with 1dp dividers, backed by the adapter that later receives the
     * query result.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //添加分割线
        SuperDividerItemDecoration itemDecoration = new SuperDividerItemDecoration(this, layoutManager);
        //设置分割线的高度
        itemDecoration.setDividerHeight(DensityUtils.dp2px(this, 1));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new AcquisitionTubeInfoAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns this activity as the ErrorView.
     */
    @Override
    public ErrorView getView() {
        getMvpView();
        return this;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("采集管信息");
        Intent intent = getIntent();
        // With no intent, no query is sent and no dialog is shown, but the empty list is still set
        // up below.
        if (intent != null) {
            String code = intent.getStringExtra("code");
            // The scanned code fills the name field only until a non-empty result replaces it with
            // a pack number.
            tv_name.setText(code);
            // The dialog opens before the query, and every result or error callback below closes
            // it again.
            showLoadingDialog();
            presenter.queryTubeInfo(code);
        }
        initRecyclerView();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Closes the loading dialog and shows the message as a toast, the same as showTubeError.
     */
    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showTubeError(String msg) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showTubeList(List<PersonnelInfoScanCodeInfo> infos, String total) {
        hideLoadingDialog();
        // A null list and an empty list both lead to the empty-state branch.
        if (infos != null && infos.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tubeNull.setVisibility(View.GONE);
            // Only item 0 supplies the pack number; for example, with three tubes the header shows
            // the pack number of the first one.
            tv_name.setText(infos.get(0).getPackNo());
            // A null or empty total prints "0"; a total of "12" prints 采样管数量：12.
            tv_num.setText("采样管数量：" + (TextUtils.isEmpty(total) ? "0" : total));
            adapter.setItems(infos);
        } else {
            tubeNull.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new presenter each time it is called.
     */
    @Override
    public AcquisitionTubePresenter getPresenter() {
        return new AcquisitionTubePresenter();
    }

    public AcquisitionTubeView getMvpView() {
        return this;
    }

    /**
     * The layout must contain every id bound in this class and in its view binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_acquisition_tube_info;
    }
}
