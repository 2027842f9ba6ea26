/*
 * Lists the personnel records for one tube number, received as the "code" extra. init builds the
 * list, shows a loading dialog and asks the presenter to look up the tube. The answer comes back
 * through the HscydjListView callbacks, and each one hides the dialog. A non-empty result replaces
 * the no-data text with the list. When a personnel number comes with it, a NucleicAcidDialog also
 * pops up to show that number.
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
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.HscydjInfo;
import com.ixvevik.kztapp.c.request.presenter.PersonnelInfoScanCodePresenter;
import com.ixvevik.kztapp.c.view.HscydjListView;
import com.ixvevik.kztapp.ui.adapter.PersonnelInfoScanCodeAdapter;
import com.ixvevik.kztapp.weight.dialog.NucleicAcidDialog;

import java.util.List;

public class PersonnelInfoScanCodeActivity extends BaseMvpActivity<HscydjListView, PersonnelInfoScanCodePresenter> implements HscydjListView {

    @BindView(R.id.rv_card)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private PersonnelInfoScanCodeAdapter adapter;

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.blue));
        initRecyclerView();

        Intent intent = getIntent();
        if (intent != null) {
            String code = intent.getStringExtra("code");
            showLoadingDialog();
            // The title is set only inside this branch, so without an Intent it keeps the layout's
            // text.
            tvTitle.setText("人员信息");
            // The query starts only after the adapter exists, because the success callback calls
            // adapter.setItems.
            presenter.queryPersonnelByTubeNumber(code);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PersonnelInfoScanCodeAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personnel_information_scan_code;
    }

    @Override
    public PersonnelInfoScanCodePresenter getPresenter() {
        return new PersonnelInfoScanCodePresenter();
    }

    @Override
    public HscydjListView getView() {
        return this;
    }

    @OnClick({R.id.nv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nv_back:
                finish();
                break;
        }
    }

    //人员信息列表
    @Override
    public void showHscydjListWithTotalView(List<HscydjInfo> hscydjList, String personnelNumber) {
        hideLoadingDialog();
        // For a null or empty list nothing changes: tv_no_data keeps its layout visibility and no
        // dialog appears.
        if (null != hscydjList && hscydjList.size() > 0) {
            // The dialog opens only for a non-empty personnelNumber, while the list is filled
            // either way; with personnelNumber "" only the list updates.
            if(!TextUtils.isEmpty(personnelNumber)){
                NucleicAcidDialog dialog = new NucleicAcidDialog(this, "dialog_personnel_number", personnelNumber);
                dialog.show();
            }
            // Swaps visibility so the list takes the place of the no-data text.
            tv_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(hscydjList);
        }
    }

    @Override
    public void showHscydjListErrorView(String detailedError) {
        // A failed lookup only shows a toast; tv_no_data and the list keep their current state.
        hideLoadingDialog();
        ToastUtils2.showToast(context, detailedError);
    }

    @Override
    public void onError(String error) {
        hideLoadingDialog();
        ToastUtils2.showToast(context, error);
    }
}
