/*
 * Lists the collection points that match the criteria passed in the intent extras. init sets up
 * the list first and then sends the query, so the adapter exists before any result arrives. The
 * "name", "type" and "group" extras become block number, area kind and point number. The four
 * remaining filters are sent as empty strings. A non-empty result fills the adapter; an error,
 * null or empty result shows the no-data text.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.content.Intent;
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
import com.ixvevik.kztapp.bean.result.CollectionPointQueryInfo;
import com.ixvevik.kztapp.c.request.presenter.CollectionPointPresenter;
import com.ixvevik.kztapp.c.view.CollectionPointView2;
import com.ixvevik.kztapp.ui.adapter.CollectionPointInfoAdapter;
import com.ixvevik.kztapp.weight.SuperDividerItemDecoration;

import java.util.List;

/**
 * 采集点信息页面
 */
public class CollectionPointInfoActivity extends BaseMvpActivity<ErrorView, CollectionPointPresenter> implements CollectionPointView2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Created in initRecyclerView and filled only by showCollectionPoints.
     */
    private CollectionPointInfoAdapter adapter;

    /**
     * Sets up a vertical list with 1dp dividers for the query results.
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
        adapter = new CollectionPointInfoAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public ErrorView getView() {
        getMvpView();
        return this;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("采集点信息");
        // Runs before the query so that showCollectionPoints always has an adapter to fill.
        initRecyclerView();
        Intent intent = getIntent();
        if (intent != null) {
            String blockNo = intent.getStringExtra("name");
            String sampleArea = intent.getStringExtra("type");
            String samplePointNo = intent.getStringExtra("group");
            intent.getStringExtra("date");
            // The loading dialog is closed by every result and error callback below.
            showLoadingDialog();
            // The type extra "社区" maps to "1" and any other value to "2"; for example, "单位" sends
            // "2".
            presenter.queryCollectionPoints(samplePointNo, blockNo, sampleArea.equals("社区") ? "1" : "2", "", "", "", "");
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Errors show the no-data text as well as the toast, the same as showCollectionError.
     */
    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        tv_no_data.setVisibility(View.VISIBLE);
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showCollectionError(String msg) {
        hideLoadingDialog();
        tv_no_data.setVisibility(View.VISIBLE);
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showCollectionPoints(List<CollectionPointQueryInfo> infos) {
        hideLoadingDialog();
        // Null and empty results both show the no-data text; only the non-empty branch makes the
        // list visible.
        if (infos != null) {
            if (infos.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setItems(infos);
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new presenter each time it is called.
     */
    @Override
    public CollectionPointPresenter getPresenter() {
        return new CollectionPointPresenter();
    }

    public CollectionPointView2 getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_point_info;
    }
}
