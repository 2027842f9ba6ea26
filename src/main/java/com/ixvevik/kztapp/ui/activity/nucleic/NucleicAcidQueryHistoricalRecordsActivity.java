/*
 * Lists every nucleic acid test record of the identity number passed under "idNumber", newest
 * first as the server returns them, through the same QueryPresenter as NucleicAcidQueryActivity.
 * An empty or failed query shows the no-data text instead of the list.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.NucleicAcidQueryInfo;
import com.ixvevik.kztapp.bean.result.SelectPersonnelQueryInfo;
import com.ixvevik.kztapp.c.request.presenter.QueryPresenter;
import com.ixvevik.kztapp.c.view.NucleicAcidQueryView;
import com.ixvevik.kztapp.ui.adapter.NucleicAcidQueryHistoricalRecordsAdapter;
import com.ixvevik.kztapp.weight.dialog.CommonDialog;
import com.ixvevik.kztapp.weight.scrollpicker.NucleicAcidPopup;

import java.util.List;

/**
 * 核酸检测历史记录
 */
public class NucleicAcidQueryHistoricalRecordsActivity extends BaseMvpActivity<NucleicAcidQueryView, QueryPresenter> implements NucleicAcidQueryView {

    private RecyclerView recyclerView;
    private TextView tv_no_data;

    private final NucleicAcidQueryHistoricalRecordsAdapter adapter = new NucleicAcidQueryHistoricalRecordsAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_nucleic_acid_query_historical_records;
    }

    @Override
    public QueryPresenter getPresenter() {
        return new QueryPresenter();
    }

    @Override
    public NucleicAcidQueryView getView() {
        return this;
    }

    @Override
    public void init() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.whiteTextColor));
        ((TextView) findViewById(R.id.tv_title)).setText("历史记录");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        tv_no_data = findViewById(R.id.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showLoadingDialog();
        presenter.loadNucleicAcidResult(getIntent().getStringExtra("idNumber"));
    }

    @Override
    public void showNucleicAcidList(List<NucleicAcidQueryInfo> list) {
        dismissLoadingDialog();
        boolean empty = list == null || list.isEmpty();
        tv_no_data.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapter.setRecords(list);
    }

    @Override
    public void showNucleicAcidError(String error) {
        dismissLoadingDialog();
        tv_no_data.setVisibility(View.VISIBLE);
        ToastUtils2.show(context, error);
    }

    @Override
    public void onContactDeleted(CommonDialog dialog, NucleicAcidPopup personnelPopup) {
    }

    @Override
    public void showDeleteContactError(CommonDialog dialog, String message) {
    }

    @Override
    public void showPersonnelList(List<SelectPersonnelQueryInfo> list) {
    }

    @Override
    public void showQueryError(String error) {
        showNucleicAcidError(error);
    }

    @Override
    public void onError(String message) {
        showNucleicAcidError(message);
    }
}
