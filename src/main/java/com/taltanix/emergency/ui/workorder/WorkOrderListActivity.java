/*
 * Lists the work orders of one type in pages of 50 and supports pull-to-refresh and load-more.
 * Every load goes through orderPresenter.onWorkOrderSaved(typeId, isLoadingMore, lastOrderId,
 * pageSize): reloadOrders starts from an empty list with cursor -1, loadMore uses the oldest shown
 * id, and refreshOrders uses the newest. onItemsLoaded adds each page at the front or back of
 * orders. While the screen is resumed, a "com.taltanix.REFRESH_WORK_ORDER" broadcast triggers a full
 * reload.
 */
package com.taltanix.emergency.ui.workorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.utils.RefreshLayout;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.emergency.feature.workorder.cache.WorkOrderTypeCache;
import com.taltanix.emergency.feature.feedback.impl.WorkOrderListLoader;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderListListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderSubmitListener;
import com.taltanix.emergency.feature.workorder.model.WorkOrderType;
import com.taltanix.emergency.ui.workorder.adapter.WorkOrderListAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.WorkOrderInfo;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class WorkOrderListActivity extends BaseActivity implements WorkOrderListListener {
    static {
        LoggerFactory.getLogger(WorkOrderListActivity.class.getName());
    }

    private List<WorkOrderInfo> orders = new ArrayList<>();
    private RecyclerView orderList;
    private WorkOrderListAdapter orderAdapter;
    private WorkOrderSubmitListener orderPresenter;
    /**
     * Overwritten in onCreate; getStringExtra returns null when the caller supplied no type id.
     */
    private String workOrderTypeId = "";
    /**
     * Sent to the loader as the load-more flag; reloadOrders and loadMore set it to true and
     * refreshOrders sets it to false.
     */
    private boolean isLoadingMore;
    /**
     * The paging cursor is -1 after a reload; on other calls it is the first or last shown order's
     * id, and it keeps its old value when the list is empty.
     */
    private long lastOrderId = -1;
    private RefreshLayout refreshLayout;
    private int pageSize = 50;

    /**
     * The refresh gesture calls refreshOrders and the load gesture calls loadMore; both run only
     * after onCreate has set orderPresenter.
     */
    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.google_blue), getResources().getColor(R.color.google_green), getResources().getColor(R.color.google_red),
                getResources().getColor(R.color.google_yellow));
        WorkOrderListActivity activity = this;

        refreshLayout.setOnRefreshListener(() -> activity.refreshOrders());
        refreshLayout.setOnLoadListener(() -> activity.loadMore());
    }

    /**
     * Unregistering here balances the registration in onResume. Android throws if a receiver that
     * is not registered is unregistered.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerRefreshReceiver();
        // Every return to the screen starts again from an empty list instead of keeping earlier
        // pages.
        reloadOrders();
    }

    private void loadMore() {
        isLoadingMore = true;
        if (null != orders && orders.size() > 0) {
            // Orders are kept newest first, so the last element holds the smallest id; that id is
            // the cursor for the next older page.
            lastOrderId = orders.get(orders.size() - 1).getId();
        }
        orderPresenter.onWorkOrderSaved(workOrderTypeId, isLoadingMore, lastOrderId, pageSize);
    }

    private void refreshOrders() {
        isLoadingMore = false;
        if (null != orders && orders.size() > 0) {
            // The first element holds the newest id, so refresh asks for orders after it.
            lastOrderId = orders.get(0).getId();
        }
        orderPresenter.onWorkOrderSaved(workOrderTypeId, isLoadingMore, lastOrderId, pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_list);
        initRefreshLayout();
        workOrderTypeId = getIntent().getStringExtra("work_order_type_id");
        orderList = findViewById(R.id.work_order_recyclerView);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        TextView tvTitle = findViewById(R.id.tvTitle);
        // The title stays as the layout sets it when the type is not in WorkOrderTypeCache.
        WorkOrderType type = WorkOrderTypeCache.getInstance().findById(workOrderTypeId);
        if (null != type) {
            tvTitle.setText(type.getOrderTypeName());
        }
        orderAdapter = new WorkOrderListAdapter(getApplicationContext());
        orderList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(itemClickListener);
        orderPresenter = new WorkOrderListLoader(this);
        WorkOrderListActivity activity = this;
        findViewById(R.id.back).setOnClickListener(view -> activity.onBackClick(view));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void reloadOrders() {
        // The list is emptied before the request, so onItemsLoaded takes the plain append path for
        // the first page.
        orders.clear();
        isLoadingMore = true;
        lastOrderId = -1;
        orderPresenter.onWorkOrderSaved(workOrderTypeId, true, -1, pageSize);
    }

    @Override
    public void onItemsLoaded(List<WorkOrderInfo> items) {
        refreshLayout.setRefreshing(false);

        // A new page is placed by comparing first ids. With shown ids [90, 80], a page [95, 93]
        // goes in front, giving [95, 93, 90, 80]. A page [70, 60] goes at the end, and so does a
        // page whose first id equals 90.
        if (items.size() > 0) {
            if (orders.size() > 0) {
                if (items.get(0).getId() > orders.get(0).getId()) {
                    orders.addAll(0, items);
                } else {
                    orders.addAll(items);
                }
            } else {
                orders.addAll(items);
            }
        }
        // The adapter is refreshed even for an empty page, so the spinner stops and the list stays
        // as it was.
        orderAdapter.setOrders(orders);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemsFailed(String errorMsg) {
        refreshLayout.setRefreshing(false);
        UiUtils.showToastInCenter(getString(R.string.load_work_order_list_fail));
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            WorkOrderInfo orderInfo = (WorkOrderInfo) orderAdapter.getItem(position);
            if (null != orderInfo) {
                // Orders with deal type 3 open the step-task screen with both the parent id and
                // their own id; all other orders open the plain detail screen.
                if (orderInfo.getDealType() != 3) {
                    Intent intent = new Intent(WorkOrderListActivity.this, WorkOrderDetailActivity.class);
                    intent.putExtra("work_order_id", orderInfo.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WorkOrderListActivity.this, WorkOrderStepTaskDetailActivity.class);
                    intent.putExtra("parent_work_order_id", orderInfo.getParentId());
                    intent.putExtra("responsible_work_order_id", orderInfo.getId());
                    startActivity(intent);
                }
            }
        }
    };

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so this check repeats the filter.
            if (intent.getAction().equals("com.taltanix.REFRESH_WORK_ORDER")) {
                reloadOrders();
            }
        }
    };

    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.taltanix.REFRESH_WORK_ORDER");
        registerReceiver(refreshReceiver, intentFilter);
    }

}
