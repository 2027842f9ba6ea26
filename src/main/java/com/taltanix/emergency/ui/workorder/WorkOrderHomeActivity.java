/*
 * Shows the available work order types as a two-column grid and opens the order list for the type
 * the user taps. onCreate builds the grid and the WorkOrderTypeLoader; each onResume shows a
 * loading dialog and asks the loader for the types. onTypesLoaded closes the dialog, fills
 * workOrderTypes and stores the same list in WorkOrderTypeCache, which the list screen later reads
 * to title itself.
 */
package com.taltanix.emergency.ui.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.workorder.cache.WorkOrderTypeCache;
import com.taltanix.emergency.feature.feedback.impl.WorkOrderTypeLoader;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTypesListener;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderTypes;
import com.taltanix.emergency.feature.workorder.model.WorkOrderType;
import com.taltanix.emergency.ui.workorder.adapter.WorkOrderGridAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkOrderHomeActivity extends BaseActivity implements WorkOrderTypesListener {
    private static final Logger log = LoggerFactory.getLogger(WorkOrderHomeActivity.class.getName());
    private RecyclerView workTypeRecyclerView;
    private WorkOrderGridAdapter gridAdapter;
    private WorkOrderTypeLoader workOrderTypePresenter;
    private LoadErrorDialog loadingDialog;
    /**
     * This list is handed to the adapter and to WorkOrderTypeCache, so clearing and refilling it
     * changes what both of them see.
     */
    private List<WorkOrderType> workOrderTypes = new ArrayList<>();

    /**
     * The types are loaded again on every return to this screen, and onCreate always runs first,
     * so workOrderTypePresenter is set by then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog is made each time; an older one still showing is closed first, and the
        // newest one is kept and later dismissed by onTypesLoaded.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = new LoadErrorDialog();
        loadingDialog.show(getFragmentManager(), "");
        // The user cannot cancel the dialog, so the screen stays blocked until onTypesLoaded
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.common_loading));

        workOrderTypePresenter.loadWorkOrderTypes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_home);
        workTypeRecyclerView = findViewById(R.id.work_type_recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        workTypeRecyclerView.setLayoutManager(layoutManager);
        gridAdapter = new WorkOrderGridAdapter();
        workTypeRecyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(itemClickListener);
        workOrderTypePresenter = new WorkOrderTypeLoader(this);
        WorkOrderHomeActivity activity = this;
        findViewById(R.id.back).setOnClickListener(view -> activity.onBackClick(view));
    }

    private void onBackClick(View v) {
        finish();
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The type id is sent under "work_order_type_id", the key WorkOrderListActivity reads
            // in its onCreate.
            WorkOrderType workOrderType = (WorkOrderType) gridAdapter.getItem(position);
            Intent intent = new Intent(WorkOrderHomeActivity.this, WorkOrderListActivity.class);
            intent.putExtra("work_order_type_id", workOrderType.getId());
            startActivity(intent);
        }
    };

    @Override
    public void onTypesLoaded(NiuxinWorkOrderTypes types) {
        // The dialog is closed first, so it goes away on both success and failure.
        loadingDialog.dismissAllowingStateLoss();
        // Only a non-null response with status code 0 counts as success; anything else is only
        // logged and leaves the grid and cache as they were.
        if (null != types && types.status.code == 0) {
            workOrderTypes.clear();
            workOrderTypes.addAll(types.data);
            gridAdapter.setOrderTypes(workOrderTypes);
            gridAdapter.notifyDataSetChanged();
            // The cache is filled only after a successful load, so WorkOrderListActivity's
            // findById may return null if this has not happened.
            WorkOrderTypeCache.getInstance().setTypes(workOrderTypes);
        } else {
            log.error("load work order type false");
        }
    }
}
