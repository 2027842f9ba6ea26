/*
 * Shows the work order types in a two-column grid and opens the work order list for the tapped
 * type. Types are reloaded on every onResume behind a non-cancelable loading dialog.
 * onWorkOrderType receives the result, fills the grid and stores the types in WorkOrderTypeCache,
 * where WorkOrderListActivity looks up its title.
 */
package com.taltanix.emergency.ui.assignment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderTypes;
import com.taltanix.emergency.feature.workorder.model.WorkOrderType;
import com.taltanix.emergency.feature.callback.WorkOrderTypeCallback;
import com.taltanix.emergency.feature.mission.WorkOrderTypeCache;
import com.taltanix.emergency.feature.mission.net.WorkOrderTypeLoader;
import com.taltanix.emergency.ui.assignment.adapter.WorkOrderGridAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkOrderHomeActivity extends BaseActivity implements WorkOrderTypeCallback {

    private static final Logger logger = LoggerFactory.getLogger(WorkOrderHomeActivity.class.getName());
    private RecyclerView typeRecyclerView;
    private WorkOrderGridAdapter gridAdapter;
    private WorkOrderTypeLoader presenter;
    private LoadErrorDialog loadingDialog;

    private List<WorkOrderType> workOrderTypes = new ArrayList<>();

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the type id is passed on, and the list screen reads it under the key
            // work_order_type_id.
            WorkOrderType workOrderType = (WorkOrderType) gridAdapter.getItem(position);
            Intent intent = new Intent(WorkOrderHomeActivity.this, WorkOrderListActivity.class);
            intent.putExtra("work_order_type_id", workOrderType.getId());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_home);

        typeRecyclerView = (RecyclerView)findViewById(R.id.work_type_recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        typeRecyclerView.setLayoutManager(gridLayoutManager);
        gridAdapter = new WorkOrderGridAdapter();
        typeRecyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(itemClickListener);
        // Built with this activity as its callback, so its results arrive in onWorkOrderType.
        presenter = new WorkOrderTypeLoader(this);
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading happens in onResume rather than onCreate, coming back from the list
        // screen reloads the types. A new dialog is built each time.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = new LoadErrorDialog();
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.common_loading));
        presenter.loadWorkOrderTypes();
    }

    private void onBackClicked(final View view) {
        finish();
    }

    @Override
    public void onWorkOrderType(NiuxinWorkOrderTypes types) {
        loadingDialog.dismissAllowingStateLoss();
        // A null result or a nonzero status code only logs the failure, so the grid and the cache
        // keep their previous types. Code 0 counts as success.
        if (types == null || types.status.code !=0) {
            logger.error("load work order type false");
        } else {
            // Cleared and refilled so the adapter and the cache both get this same list instance.
            workOrderTypes.clear();
            workOrderTypes.addAll(types.data);
            gridAdapter.setTypes(workOrderTypes);
            gridAdapter.notifyDataSetChanged();
            WorkOrderTypeCache.getInstance().setTypes(workOrderTypes);
        }
    }
}
