/*
 * Lists the work orders of one type, with pull-to-refresh and paging, and opens a detail screen
 * for the tapped order. Every request goes through presenter.onStatusChanged with the type id, a
 * paging flag, an anchor id and a page size of 50. Results come back in onAssignmentsLoaded and
 * are merged into assignments. onResume registers a refresh broadcast receiver and does a full
 * reload, and onPause unregisters it, so the two calls must stay paired.
 */
package com.taltanix.emergency.ui.assignment;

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
import com.taltanix.emergency.feature.workorder.model.WorkOrderType;
import com.taltanix.emergency.feature.callback.ListCallback;
import com.taltanix.emergency.feature.callback.RecordCallback;
import com.taltanix.emergency.feature.mission.WorkOrderTypeCache;
import com.taltanix.emergency.feature.mission.net.WorkOrderListLoader;
import com.taltanix.emergency.ui.assignment.adapter.WorkOrderListAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.AssignmentInfo;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkOrderListActivity extends BaseActivity implements ListCallback {

    private static final Logger logger = LoggerFactory.getLogger(WorkOrderListActivity.class.getName());
    private String workOrderTypeId = "";
    private List<AssignmentInfo> assignments = new ArrayList<>();
    private RecyclerView listRecyclerView;
    private WorkOrderListAdapter listAdapter;
    private RecordCallback presenter;

    private RefreshLayout refreshLayout;
    private boolean loadingMore; // 是否正执行自动加载更多
    /**
     * Anchor id sent with each request; -1 marks a full reload with no anchor.
     */
    private long lastId = -1;
    private int pageSize = 50;

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AssignmentInfo assignmentInfo = (AssignmentInfo) listAdapter.getItem(position);
            if (assignmentInfo != null) {
                // Deal type 3 opens the step task screen with both the parent id and the order's
                // own id. Every other deal type opens the plain detail screen.
                if (assignmentInfo.getDealType().intValue() != 3) {
                    Intent intent = new Intent(WorkOrderListActivity.this, WorkOrderDetailActivity.class);
                    intent.putExtra("work_order_id", assignmentInfo.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WorkOrderListActivity.this, WorkOrderStepTaskDetailActivity.class);
                    intent.putExtra("parent_work_order_id", Long.parseLong(assignmentInfo.getParentId()));
                    intent.putExtra("responsible_work_order_id", assignmentInfo.getId());
                    startActivity(intent);
                }
            }
        }
    };

    private void initRefreshLayout(){
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.google_blue), getResources().getColor(R.color.google_green), getResources().getColor(R.color.google_red), getResources().getColor(R.color.google_yellow));

        refreshLayout.setOnRefreshListener(this::refreshList);
        refreshLayout.setOnLoadListener(this::loadMore);
    }

    /**
     * Pages in older orders, anchored on the id of the last item shown. When the list is empty,
     * the previous lastId is sent again.
     */
    private void loadMore() {
        loadingMore = true;
        if (assignments != null && assignments.size() > 0) {
            lastId = assignments.get(assignments.size() - 1).getId();
        }
        presenter.onStatusChanged(workOrderTypeId, loadingMore, lastId, pageSize);
    }

    /**
     * Pulls in newer orders, anchored on the id of the first item; loadingMore false marks this as
     * a refresh rather than a page.
     */
    private void refreshList() {
        // 刷新
        loadingMore = false;
        if (assignments != null && assignments.size() > 0) {
            lastId = assignments.get(0).getId();
        }
        presenter.onStatusChanged(workOrderTypeId, loadingMore, lastId, pageSize);
    }

    private void onBackClicked(final View view) {
        finish();
    }

    /**
     * The list is emptied first, so onAssignmentsLoaded appends the fresh first page to an empty
     * list.
     */
    private void reloadList(){
        assignments.clear();
        loadingMore=true;
        this.lastId = -1;
        presenter.onStatusChanged(workOrderTypeId, true, lastId, pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_list);

        initRefreshLayout();

        // Replaces the empty default with the id that WorkOrderHomeActivity sends.
        workOrderTypeId = getIntent().getStringExtra("work_order_type_id");
        listRecyclerView = (RecyclerView) findViewById(R.id.work_order_recyclerView);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        TextView titleTv = (TextView)findViewById(R.id.tvTitle);
        // WorkOrderHomeActivity fills this cache. If the id is not found, the title from the
        // layout stays.
        WorkOrderType workOrderType = WorkOrderTypeCache.getInstance().findType(workOrderTypeId);
        if (workOrderType != null) {
            titleTv.setText(workOrderType.getOrderTypeName());
        }

        listAdapter = new WorkOrderListAdapter(getApplicationContext());
        listRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(itemClickListener);
        presenter = new WorkOrderListLoader(this);
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void onPause() {
        // Pairs with registerRefreshReceiver in onResume. Broadcasts sent while the screen is
        // paused are not received, and onResume reloads in any case.
        unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action triggers a full reload, whichever work order it
            // concerns.
            if (intent.getAction().equals("com.taltanix.REFRESH_WORK_ORDER")) {
                reloadList();
            }
        }
    };

    private void registerRefreshReceiver(){
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.taltanix.REFRESH_WORK_ORDER");
        registerReceiver(refreshReceiver, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerRefreshReceiver();
        reloadList();
    }

    @Override
    public void onAssignmentsLoaded(List<AssignmentInfo> _assignments) {
        refreshLayout.setRefreshing(false);
        // Newer items go to the front, older ones are appended
        if (_assignments.size() > 0) {
            if (assignments.size() > 0) {
                // Only the first ids are compared. With [90..41] shown, a refresh that returns
                // [95, 94] goes in front because 95 > 90, while a page that returns [40..] is
                // appended because 40 < 90.
                if (_assignments.get(0).getId() > assignments.get(0).getId()) {
                    assignments.addAll(0, _assignments);
                } else {
                    assignments.addAll(_assignments);
                }
            } else {
                assignments.addAll(_assignments);
            }
        }
        // Runs even for an empty response, so the adapter always shows the current list.
        listAdapter.setInfos(assignments);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        // Stops the refresh spinner and keeps the list that is already shown.
        refreshLayout.setRefreshing(false);
        UiUtils.showToastInCenter(getString(R.string.load_work_order_list_fail));
    }
}
