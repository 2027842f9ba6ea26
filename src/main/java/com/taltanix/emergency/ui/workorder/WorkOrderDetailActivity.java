/*
 * Shows one work order's details and, when the order has a parent, the parent's details in a
 * second panel. It also lets the user move the order to its next status. Every resume registers a
 * refresh receiver and starts a load through the detail loader. onDetailLoaded uses the
 * loadingSelf flag to decide whether a result is this order or its parent, and chains a second
 * request for the parent id. If a bound order's type name is not in the shared type cache, a type
 * list load fills the cache and onTypesLoaded rewrites the labels. One progress dialog is shown
 * when a load or status change starts and is dismissed by whichever callback ends that chain.
 */
package com.taltanix.emergency.ui.workorder;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.workorder.cache.WorkOrderTypeCache;
import com.taltanix.emergency.feature.feedback.impl.WorkOrderDetailLoader;
import com.taltanix.emergency.feature.feedback.impl.WorkOrderTypeLoader;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderInfoListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTimerListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTypesListener;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderTypes;
import com.taltanix.emergency.feature.workorder.model.WorkOrderType;
import com.taltanix.emergency.ui.workorder.view.ExpandableLayout;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.WorkOrderInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.aspectj.lang.JoinPoint;

/**
 * desc 任务详细界面
 */
@Route(path = "/emergency/activity/wordOrderDetail")
public class WorkOrderDetailActivity extends BaseActivity
        implements View.OnClickListener, WorkOrderInfoListener, WorkOrderTypesListener {

    private static final Logger logger = LoggerFactory.getLogger(WorkOrderDetailActivity.class);

    /**
     * Order bound to the main panel. showWorkOrderActionDialog reads its status, so the action
     * button relies on at least one completed detail load.
     */
    private WorkOrderInfo workOrder;
    /**
     * Set only when the chained parent request returns. It is not cleared on reload, so once set
     * it keeps the parent type check in onDetailLoaded active.
     */
    private WorkOrderInfo parentWorkOrder;
    /**
     * Taken from the launching intent's "work_order_id" extra, or 0 when absent. It is used for
     * reloads, status changes and matching refresh broadcasts, and is handed to the feedback
     * screens.
     */
    private long workOrderId;
    /**
     * True while the pending detail request is for this order and false while it is for the
     * parent. Every loadWorkOrderDetail resets it to true.
     */
    private boolean loadingSelf = true;

    // 更多信息展开
    private ExpandableLayout expandableLayout;
    // 展开状态图标
    private ImageView expandIcon;
    // 父工单信息
    private LinearLayout parentLayout;
    private TextView parentTitleView;
    private TextView parentStatusView;
    private TextView parentTypeView;
    private TextView parentCreateContactView;
    private TextView parentCreateTimeView;
    private TextView parentExpectStartTimeView;
    private TextView parentExpectEndTimeView;
    private TextView parentActualStartTimeView;
    private TextView parentActualEndTimeView;
    private TextView parentDetailView;
    private LinearLayout parentActualStartLayout;
    private LinearLayout parentActualEndLayout;
    // 任务信息
    private TextView titleView;
    private TextView statusView;
    private TextView typeView;
    private TextView createContactView;
    private TextView orderCreateTimeView;
    private TextView expectStartTimeView;
    private TextView expectEndTimeView;
    private TextView actualStartTimeView;
    private TextView actualEndTimeView;
    private TextView detailView;
    private LinearLayout actualStartLayout;
    private LinearLayout actualEndLayout;
    private TextView feedbackButton;
    private TextView feedbackListButton;
    private TextView workOrderButton;

    /**
     * A single instance reused for every load and status update. It is shown non-cancelable, so
     * only a callback can close it.
     */
    private LoadErrorDialog progressDialog;
    /**
     * onTimeout(id) is called to fetch an order's detail and onProgress(id, status) to change its
     * status. The loader is built with this activity as its listener.
     */
    private WorkOrderTimerListener detailPresenter;
    /**
     * Used only when a bound order's type label is still blank after binding. This activity is its
     * WorkOrderTypesListener.
     */
    private WorkOrderTypeLoader typePresenter;

    /**
     * Registered in onResume and unregistered in onPause, so refreshes are handled only while the
     * screen is in the foreground.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到刷新广播后再次加载任务详情
            String action = intent.getAction();
            // Reloads only when the broadcast's "orderId" string extra parses to this screen's id;
            // for example "42" reloads the screen opened for order 42 and is ignored by any other.
            if (action.equals("com.taltanix.REFRESH_WORK_ORDER")
                    && isThisOrder(intent.getStringExtra("orderId"))) {
                loadWorkOrderDetail();
            }
        }

        private boolean isThisOrder(String orderId) {
            try {
                return Long.parseLong(orderId) == workOrderId;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_detail);
        // A missing extra yields 0, and that id is still used for loading.
        workOrderId = getIntent().getLongExtra("work_order_id", 0);

        // 更多信息展开
        expandableLayout = findViewById(R.id.expandable_layout_0);
        expandIcon = findViewById(R.id.ivPatentWorkOrderShow);

        // 父工单信息
        parentLayout = findViewById(R.id.llParentWorkOrder);
        // Hidden until a parent order is actually loaded.
        parentLayout.setVisibility(View.GONE);
        parentTitleView = findViewById(R.id.tvParentWorkOrderTitle);
        parentStatusView = findViewById(R.id.tvParentWorkOrderStatus);
        parentTypeView = findViewById(R.id.tvParentWorkOrderType);
        parentCreateContactView = findViewById(R.id.tvParentWorkOrderCreateContact);
        parentCreateTimeView = findViewById(R.id.tvParentWorkOrderCreateTime);
        parentExpectStartTimeView = findViewById(R.id.tvParentWorkOrderExpectStartTime);
        parentExpectEndTimeView = findViewById(R.id.tvParentWorkOrderExpectEndTime);
        parentActualStartTimeView = findViewById(R.id.tvParentActualStartTime);
        parentActualEndTimeView = findViewById(R.id.tvParentActualEndTime);
        parentDetailView = findViewById(R.id.tvParentDetail);
        parentActualStartLayout = findViewById(R.id.llParentActualStartTime);
        parentActualEndLayout = findViewById(R.id.llParentActualEndTime);

        // 任务信息
        titleView = findViewById(R.id.tvWorkOrderTitle);
        statusView = findViewById(R.id.tvWorkOrderStatus);
        typeView = findViewById(R.id.tvWorkOrderType);
        createContactView = findViewById(R.id.tvWorkOrderCreateContact);
        orderCreateTimeView = findViewById(R.id.tvWorkOrderCreateTime);
        expectStartTimeView = findViewById(R.id.tvWorkOrderExpectStartTime);
        expectEndTimeView = findViewById(R.id.tvWorkOrderExpectEndTime);
        actualStartTimeView = findViewById(R.id.tvActualStartTime);
        actualEndTimeView = findViewById(R.id.tvActualEndTime);
        detailView = findViewById(R.id.tvWorkOrderDetail);
        actualStartLayout = findViewById(R.id.llActualStartTime);
        actualEndLayout = findViewById(R.id.llActualEndTime);

        feedbackButton = findViewById(R.id.feedbackBtn);
        feedbackButton.setOnClickListener(this);
        feedbackListButton = findViewById(R.id.feedbackListBtn);
        feedbackListButton.setOnClickListener(this);
        workOrderButton = findViewById(R.id.work_order_btn);
        workOrderButton.setOnClickListener(this);

        // The expand button and the three action buttons all go through onClick, which dispatches
        // by view id.
        findViewById(R.id.expand_button).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);

        // Both loaders receive this activity so their results come back through the listener
        // methods below.
        progressDialog = new LoadErrorDialog();
        detailPresenter = new WorkOrderDetailLoader(this);
        typePresenter = new WorkOrderTypeLoader(this);
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so each resume adds the receiver once and each
        // pause removes it.
        super.unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerRefreshReceiver();
        // Reloading on every resume also refreshes the page after returning from the feedback
        // screens opened from here.
        loadWorkOrderDetail();
    }

    private void onBackClicked(View view) {
        finish();
    }

    //注册刷新广播
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter("com.taltanix.REFRESH_WORK_ORDER");
        registerReceiver(refreshReceiver, filter);
    }

    // 加载任务详情
    private void loadWorkOrderDetail() {
        progressDialog.show(getFragmentManager(), "");
        // Runs the add at once, so a refresh arriving before it would have run finds the dialog
        // added, and LoadErrorDialog.show re-adds it instead of adding it twice.
        getFragmentManager().executePendingTransactions();
        progressDialog.setCancelable(false);
        progressDialog.showLoading(getString(R.string.common_loading));
        // Reset before the request so the result binds to the main panel even when the previous
        // chain ended on the parent.
        loadingSelf = true;
        detailPresenter.onTimeout(workOrderId);
    }

    // 绑定数据
    private void bindWorkOrder(WorkOrderInfo workOrder) {
        titleView.setText(workOrder.getOrderName());
        // The type label is set only when the cache already knows the type id; otherwise it keeps
        // its text, which onDetailLoaded inspects.
        WorkOrderInfo.setWorkOrderStatusTextViewValue(this, statusView, workOrder.getOrderStatus());
        setOrderTypeName(typeView, workOrder.getTypeId());
        // The creator's display name is looked up through the contacts API by the order's create
        // contact id.
        String contactName = Api.getApiContacts().getContactById(workOrder.getCreateContactId()).getDisplayName();
        createContactView.setText(contactName);
        // Creation and expected times are always formatted, even when 0, unlike the actual times
        // below.
        orderCreateTimeView.setText(formatTime(workOrder.getOrderCreateTime()));
        expectStartTimeView.setText(formatTime(workOrder.getExpectStartTime()));
        expectEndTimeView.setText(formatTime(workOrder.getExpectEndTime()));
        // Actual start and end rows are hidden entirely when their timestamp is 0.
        bindTimeRow(actualStartLayout, actualStartTimeView, workOrder.getActualStartTime());
        bindTimeRow(actualEndLayout, actualEndTimeView, workOrder.getActualEndTime());
        detailView.setText(workOrder.getOrderDetail());

        updateActionButtons(workOrder.getOrderStatus());
    }

    // 根据工单状态更新操作按钮
    private void updateActionButtons(int status) {
        // Both feedback buttons are hidden first, so each case only shows what it allows. A status
        // outside 0–4 leaves the action button as it was. For example, status 1 shows feedback,
        // feedback list and the action button labelled end task.
        feedbackButton.setVisibility(View.GONE);
        feedbackListButton.setVisibility(View.GONE);
        switch (status) {
            case 0: // 待确认
                workOrderButton.setVisibility(View.VISIBLE);
                workOrderButton.setText(getString(R.string.confirm_task));
                break;
            case 1: // 处理中
                feedbackButton.setVisibility(View.VISIBLE);
                feedbackListButton.setVisibility(View.VISIBLE);
                workOrderButton.setVisibility(View.VISIBLE);
                workOrderButton.setText(getString(R.string.end_task));
                break;
            case 2: // 已完成
            case 4: // 已撤销
                workOrderButton.setVisibility(View.GONE);
                feedbackListButton.setVisibility(View.VISIBLE);
                break;
            case 3: // 待开始
                workOrderButton.setVisibility(View.VISIBLE);
                workOrderButton.setText(getString(R.string.start_task));
                break;
        }
    }

    // 绑定父工单数据
    private void bindParentWorkOrder(WorkOrderInfo parent) {
        // Mirrors bindWorkOrder for the parent panel but leaves the action buttons alone, since
        // they always follow this order's status.
        parentTitleView.setText(parent.getOrderName());
        WorkOrderInfo.setWorkOrderStatusTextViewValue(this, parentStatusView, parent.getOrderStatus());
        setOrderTypeName(parentTypeView, parent.getTypeId());
        String contactName = Api.getApiContacts().getContactById(parent.getCreateContactId()).getDisplayName();
        parentCreateContactView.setText(contactName);
        parentCreateTimeView.setText(formatTime(parent.getOrderCreateTime()));
        parentExpectStartTimeView.setText(formatTime(parent.getExpectStartTime()));
        parentExpectEndTimeView.setText(formatTime(parent.getExpectEndTime()));
        bindTimeRow(parentActualStartLayout, parentActualStartTimeView, parent.getActualStartTime());
        bindTimeRow(parentActualEndLayout, parentActualEndTimeView, parent.getActualEndTime());
        parentDetailView.setText(parent.getOrderDetail());
    }

    /**
     * ***************************** WorkOrderInfoListener 实现 ********************************
     **/
    @Override
    public void onDetailLoaded(WorkOrderInfo workOrder) {
        // Example chain: order 42 with parentId 7. The first callback binds 42, sees parent 7,
        // sets loadingSelf to false and requests 7. The second callback binds 7 into the parent
        // panel. Because loadingSelf is now false, the chain ends. An order whose parentId is 0
        // ends the chain after the first callback.
        if (loadingSelf) {
            this.workOrder = workOrder;
            bindWorkOrder(workOrder);
        } else {
            this.parentWorkOrder = workOrder;
            parentLayout.setVisibility(View.VISIBLE);
            bindParentWorkOrder(workOrder);
        }
        if (loadingSelf && workOrder.getParentId() != 0) {
            loadingSelf = false;
            detailPresenter.onTimeout(workOrder.getParentId());
        } else {
            // An empty label means setOrderTypeName found no cached type. The type list is then
            // requested and the dialog stays up until onTypesLoaded dismisses it. The parent label
            // counts only once a parent has been loaded.
            String typeName = typeView.getText().toString();
            String parentTypeName = parentTypeView.getText().toString();
            if ((this.workOrder != null && TextUtils.isEmpty(typeName))
                    || (this.parentWorkOrder != null && TextUtils.isEmpty(parentTypeName))) {
                typePresenter.loadWorkOrderTypes();//加载工单类型
            } else {
                progressDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onListLoaded(List<WorkOrderInfo> workOrders) {

    }

    @Override
    public void onSubmitted(String orderId) {
        // Closes the dialog left by the last load or status update before showing the failure
        // message.
        progressDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }

    @Override
    public void onStatusChanged(String orderId) {
    }

    @Override
    public void onDeleted(String orderId) {
        // Restarts the whole chain from this order, including the parent request.
        loadWorkOrderDetail();
    }

    @Override
    public void onRequestFailed(int code, String message) {
        // The dialog is dismissed before any message. Three specific codes get their own texts;
        // every other code falls back to the generic operation-failed text.
        progressDialog.dismissAllowingStateLoss();
        switch (code) {
            case 61475:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_same));
                break;
            case 61476:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_invalid));
                break;
            case 61477:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_pre_process_not_finish));
                break;
            default:
                UiUtils.showToastInCenter(getString(R.string.operation_fail));
                break;
        }
    }

    /**
     * Leaves the view untouched when the cache has no entry, so a blank label marks a type that
     * still has to be loaded.
     */
    private void setOrderTypeName(TextView textView, String orderTypeId) {
        WorkOrderType orderType = WorkOrderTypeCache.getInstance().findById(orderTypeId);
        if (orderType != null) {
            textView.setText(orderType.getOrderTypeName());
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone and locale; for example, 0 in a
     * UTC zone gives 1970-01-01 00:00:00.
     */
    private String formatTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
    }

    private void bindTimeRow(LinearLayout container, TextView timeView, long timestamp) {
        // A zero timestamp hides the whole row instead of showing the epoch date.
        if (timestamp != 0) {
            container.setVisibility(View.VISIBLE);
            timeView.setText(formatTime(timestamp));
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private void updateStatus(int newStatus, DialogInterface dialog, int which) {
        // Shows the processing dialog and asks the loader to set workOrderId to newStatus. The
        // dialog is closed by one of the listener callbacks.
        progressDialog.show(getFragmentManager(), "");
        getFragmentManager().executePendingTransactions();
        progressDialog.setCancelable(false);
        progressDialog.showLoading(getString(R.string.processing));
        detailPresenter.onProgress(workOrderId, newStatus);
    }

    private void showWorkOrderActionDialog() {
        String title = "";
        // Maps the current status to the one proposed: 0 → 3, 1 → 2, 3 → 1. The initial 3 is what
        // case 0 relies on. Statuses 2 and 4 only show a toast, and any other value is logged,
        // with no dialog in either case.
        int orderState = 3;
        boolean isShow = false;
        // 更改工单状态
        switch (this.workOrder.getOrderStatus()) {
            case 0:
                title = getString(R.string.whether_confirm_task);
                isShow = true;
                break;
            case 1:
                title = getString(R.string.whether_carry_out_task);
                orderState = 2;
                isShow = true;
                break;
            case 2:
                UiUtils.showToastInCenter(getString(R.string.task_completed_invalid_operation));
                break;
            case 3:
                orderState = 1;
                title = getString(R.string.whether_start_task);
                isShow = true;
                break;
            case 4:
                UiUtils.showToastInCenter(getString(R.string.task_revoked_invalid_operation));
                break;
            default:
                logger.error("responsible work order status error, the status = " + this.workOrder.getOrderStatus());
                break;
        }
        if (isShow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            // Copied into an effectively final local so the lambda can capture it. The status
            // change is sent only from the positive button.
            int finalOrderState = orderState;
            builder.setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                updateStatus(finalOrderState, dialog, which);
            });
            builder.setNegativeButton(getString(R.string.action_cancel), null);
            builder.create().show();
        }
    }

    @Override
    public void onTypesLoaded(NiuxinWorkOrderTypes types) {
        // Dismissed first so the dialog closes even when the response is null or carries a
        // non-zero status code, in which case the labels are left as they were.
        progressDialog.dismissAllowingStateLoss();
        if (types == null || types.status.code != 0) {
            logger.error("load work order type false");
            return;
        }

        // The whole cache is replaced with the returned list before both labels are looked up
        // again. A type still missing hides its label.
        WorkOrderTypeCache.getInstance().setTypes(types.data);
        if (this.workOrder != null) {
            WorkOrderType workOrderType = WorkOrderTypeCache.getInstance().findById(workOrder.getTypeId());
            if (workOrderType != null) {
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(workOrderType.getOrderTypeName());
            } else {
                typeView.setVisibility(View.GONE);
            }
        }

        if (this.parentWorkOrder != null) {
            WorkOrderType parentWorkOrderType = WorkOrderTypeCache.getInstance().findById(parentWorkOrder.getTypeId());
            if (parentWorkOrderType != null) {
                parentTypeView.setVisibility(View.VISIBLE);
                parentTypeView.setText(parentWorkOrderType.getOrderTypeName());
            } else {
                parentTypeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.expand_button) {
            // Toggles the extra-info section and swaps the arrow icon to match the new state.
            if (expandableLayout.isExpanded()) {
                expandableLayout.collapse();
                expandIcon.setBackgroundResource(R.drawable.work_order_icon_drop_down);
            } else {
                expandableLayout.expand();
                expandIcon.setBackgroundResource(R.drawable.work_order_icon_pull_up);
            }
        } else if (id == R.id.feedbackBtn) {
            Intent intent = new Intent(this, FeedbackCreateActivity.class);
            // Both feedback screens receive the same id under "work_order_id".
            intent.putExtra("work_order_id", workOrderId);
            startActivity(intent);
        } else if (id == R.id.work_order_btn) {
            showWorkOrderActionDialog();
        } else if (id == R.id.feedbackListBtn) {
            Intent intent = new Intent(this, WorkOrderFeedbackListActivity.class);
            intent.putExtra("work_order_id", workOrderId);
            startActivity(intent);
        }
    }

    /**
     * Click body as the woven click closure runs it.
     */
    static final void handleClick(WorkOrderDetailActivity target, View view, JoinPoint joinPoint) {
        target.onClick(view);
    }
}
