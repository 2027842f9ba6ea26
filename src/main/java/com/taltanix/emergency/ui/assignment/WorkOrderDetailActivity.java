/*
 * Shows one work order's details, plus its parent order's details in a collapsible section when it
 * has one, and lets the user move the order to its next state. Each resume registers a refresh
 * receiver and calls loadWorkOrder, which shows a blocking loading dialog and asks the detail
 * loader for this order. onAssignment binds the result; if the order has a nonzero parent id, it
 * clears isMainLoad and sends the parent id to the same loader. The dialog stays up across that
 * chain. It closes after the last order arrives, after a type-list fetch when a type label is
 * still blank, or on error. The action button opens a confirm dialog whose chosen target state
 * goes through onProgressStep, and onResult turns the returned code into a toast.
 */
package com.taltanix.emergency.ui.assignment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderTypes;
import com.taltanix.emergency.feature.workorder.model.WorkOrderType;
import com.taltanix.emergency.feature.mission.WorkOrderTypeCache;
import com.taltanix.emergency.feature.callback.AssignmentCallback;
import com.taltanix.emergency.feature.callback.ProgressCallback;
import com.taltanix.emergency.feature.callback.WorkOrderTypeCallback;
import com.taltanix.emergency.feature.mission.net.WorkOrderDetailLoader;
import com.taltanix.emergency.feature.mission.net.WorkOrderTypeLoader;
import com.taltanix.emergency.ui.workorder.view.ExpandableLayout;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.AssignmentInfo;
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
 * Reachable through the ARouter path above. It reads its order id from the long extra
 * "work_order_id", the same key it passes on to the feedback screens.
 */
@Route(path = "/emergency/activity/assignmentDetail")
public class WorkOrderDetailActivity extends BaseActivity implements View.OnClickListener,
        AssignmentCallback, WorkOrderTypeCallback {

    private static final Logger logger = LoggerFactory.getLogger(WorkOrderDetailActivity.class);

    private TextView feedbackButton;
    /**
     * Latest main order delivered to onAssignment. showStatusConfirmDialog reads its state to pick
     * the target state.
     */
    private AssignmentInfo workOrderInfo;
    /**
     * Set only when a parent order arrives. While non-null, onAssignment and onWorkOrderType also
     * check and fill the parent's type label.
     */
    private AssignmentInfo parentInfo;

    private ExpandableLayout expandableLayout;
    private ImageView expandIcon;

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

    private TextView titleView;
    private TextView statusView;
    private TextView typeView;
    private TextView createContactView;
    private TextView workOrderCreateTimeView;
    private TextView expectStartTimeView;
    private TextView expectEndTimeView;
    private TextView actualStartTimeView;
    private TextView actualEndTimeView;
    private TextView detailView;

    private LinearLayout actualStartLayout;
    private LinearLayout actualEndLayout;

    private LoadErrorDialog loadingDialog;
    /**
     * Zero when the launching intent lacks the extra. It is used for loading, for matching refresh
     * broadcasts, for status updates and for the feedback screens.
     */
    private long workOrderId;
    /**
     * Built with this activity as its callback. onProgress(id) requests an order's details, and
     * onProgressStep(id, state) requests a state change. Results arrive through this class's
     * callback methods.
     */
    private ProgressCallback detailPresenter;
    private WorkOrderTypeLoader typeLoader;

    private TextView workOrderButton;
    private TextView feedbackListButton;
    /**
     * Tells onAssignment whether the order it receives is the main one or its parent.
     * loadWorkOrder sets it to true, and onAssignment sets it to false just before requesting the
     * parent.
     */
    private boolean isMainLoad = true;

    /**
     * Reloads only when the broadcast's string extra "orderId", parsed as a long, equals this
     * screen's id. For example, "42" matches workOrderId 42.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.REFRESH_WORK_ORDER")) {
                long orderId;
                try {
                    orderId = Long.parseLong(intent.getStringExtra("orderId"));
                } catch (NumberFormatException e) {
                    logger.error("refresh broadcast without a valid order id");
                    return;
                }
                if (orderId == workOrderId) {
                    loadWorkOrder();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_detail);

        workOrderId = getIntent().getLongExtra("work_order_id", 0);
        expandableLayout = findViewById(R.id.expandable_layout_0);
        expandIcon = findViewById(R.id.ivPatentWorkOrderShow);

        parentLayout = findViewById(R.id.llParentWorkOrder);
        // Hidden until a parent order is delivered to onAssignment.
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

        titleView = findViewById(R.id.tvWorkOrderTitle);
        statusView = findViewById(R.id.tvWorkOrderStatus);
        typeView = findViewById(R.id.tvWorkOrderType);
        createContactView = findViewById(R.id.tvWorkOrderCreateContact);
        workOrderCreateTimeView = findViewById(R.id.tvWorkOrderCreateTime);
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

        View expandButton = findViewById(R.id.expand_button);
        expandButton.setOnClickListener(this);
        // One dialog instance serves every load and every status change on this screen.
        loadingDialog = new LoadErrorDialog();

        detailPresenter = new WorkOrderDetailLoader(this);
        typeLoader = new WorkOrderTypeLoader(this);

        findViewById(R.id.back).setOnClickListener((v -> onBackClicked(v)));
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so the receiver is registered once per visible
        // period. Unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerRefreshReceiver();
        // Reloads on every resume, so returning from the feedback screens or from the background
        // shows the current state.
        loadWorkOrder();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Messages from the loaders are ignored here.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onCancel(String uuid) {
        // Any cancel notification reloads the order; the uuid is not examined.
        loadWorkOrder();
    }

    @Override
    public void onAssignments(List<AssignmentInfo> data) {

    }

    /**
     * Leaves the view's text unchanged when the cache has no type for the id. On a first bind the
     * label stays empty, and onAssignment uses that emptiness to trigger a type-list fetch.
     */
    private void bindTypeName(TextView viewToUpdate, String id) {
        WorkOrderType workOrderType = WorkOrderTypeCache.getInstance().findType(id);
        if (workOrderType != null) {
            viewToUpdate.setText(workOrderType.getOrderTypeName());
        }
    }

    /**
     * Turns epoch milliseconds into local date-time text in the device's default time zone and
     * locale. For example, 1000 in a UTC zone gives "1970-01-01 00:00:01".
     */
    private String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * A time of 0 counts as "not set" and hides the whole row, label included. Any other value
     * shows the row with the formatted time.
     */
    private void bindTimeRow(LinearLayout layout, TextView timeView, long time) {
        if (time != 0) {
            layout.setVisibility(View.VISIBLE);
            String timeText = formatTime(time);
            timeView.setText(timeText);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the parent section the same way bindMainInfo fills the main one, but leaves the action
     * buttons alone, because those follow only the main order's state.
     */
    private void bindParentInfo(AssignmentInfo parent) {
        parentTitleView.setText(parent.getTitle());
        AssignmentInfo.setWorkOrderStatusTextViewValue(WorkOrderDetailActivity.this, parentStatusView, parent.getState());
        bindTypeName(parentTypeView, parent.getTaskTypeID());
        String contactName = Api.getApiContacts().getContactById(parent.getCreateContactId()).getDisplayName();
        parentCreateContactView.setText(contactName);
        parentCreateTimeView.setText(formatTime(parent.getCreateTime()));
        parentExpectStartTimeView.setText(formatTime(parent.getExpectStartTime()));
        parentExpectEndTimeView.setText(formatTime(parent.getExpectFinishedTime()));
        bindTimeRow(parentActualStartLayout, parentActualStartTimeView, parent.getActualStartTime());
        bindTimeRow(parentActualEndLayout, parentActualEndTimeView, parent.getActualFinishedTime());
        parentDetailView.setText(parent.getDetail());
    }

    private void bindMainInfo(AssignmentInfo workOrder) {
        titleView.setText(workOrder.getTitle());
        AssignmentInfo.setWorkOrderStatusTextViewValue(WorkOrderDetailActivity.this, statusView, workOrder.getState());
        bindTypeName(typeView, workOrder.getTaskTypeID());
        String createContactName = Api.getApiContacts().getContactById(workOrder.getCreateContactId()).getDisplayName();
        createContactView.setText(createContactName);
        workOrderCreateTimeView.setText(formatTime(workOrder.getCreateTime()));
        expectStartTimeView.setText(formatTime(workOrder.getExpectStartTime()));
        expectEndTimeView.setText(formatTime(workOrder.getExpectFinishedTime()));
        bindTimeRow(actualStartLayout, actualStartTimeView, workOrder.getActualStartTime());
        bindTimeRow(actualEndLayout, actualEndTimeView, workOrder.getActualFinishedTime());
        detailView.setText(workOrder.getDetail());
        // The buttons depend only on the main order's state, so a parent load never changes them.
        updateActionButtons(workOrder.getState());
    }

    /**
     * Both feedback buttons are hidden first, so each case only shows what applies to it. For an
     * unknown state, both stay hidden and the work order button keeps its previous visibility and
     * text.
     */
    private void updateActionButtons(int state) {
        feedbackButton.setVisibility(View.GONE);
        feedbackListButton.setVisibility(View.GONE);
        switch (state) {
            case 0:  // 待确认
                workOrderButton.setVisibility(View.VISIBLE);
                workOrderButton.setText(getString(R.string.confirm_task));
                break;
            case 1:  // 执行中
                feedbackButton.setVisibility(View.VISIBLE);
                feedbackListButton.setVisibility(View.VISIBLE);
                workOrderButton.setVisibility(View.VISIBLE);
                workOrderButton.setText(getString(R.string.end_task));
                break;
            case 2:  // 已完成
            case 4:  // 已撤销
                workOrderButton.setVisibility(View.GONE);
                feedbackListButton.setVisibility(View.VISIBLE);
                break;
            case 3:  // 待执行
                workOrderButton.setVisibility(View.VISIBLE);
                workOrderButton.setText(getString(R.string.start_task));
                break;
        }
    }

    /**
     * Stores and binds the order according to isMainLoad, then either chains the parent load or
     * finishes the sequence. Finishing means fetching types if a loaded order's type label is
     * blank, otherwise dismissing the dialog.
     */
    @Override
    public void onAssignment(AssignmentInfo workOrder) {
        if (isMainLoad) {
            workOrderInfo = workOrder;
            bindMainInfo(workOrder);
        } else {
            parentInfo = workOrder;
            parentLayout.setVisibility(View.VISIBLE);
            bindParentInfo(workOrder);
        }

        // 有parentid
        if (isMainLoad && workOrder.getParentId() != null && Integer.parseInt(workOrder.getParentId()) != 0) {
            isMainLoad = false;
            detailPresenter.onProgress(Integer.parseInt(workOrder.getParentId()));
        } else {
            // An empty label means bindTypeName found no cached type. A label is checked only when
            // its order has been loaded, and the dialog stays up until onWorkOrderType dismisses
            // it.
            String typeText = typeView.getText().toString();
            String parentTypeTest = parentTypeView.getText().toString();
            if ((workOrderInfo != null && TextUtils.isEmpty(typeText)) ||
                    (parentInfo != null && TextUtils.isEmpty(parentTypeTest))) {
                typeLoader.loadWorkOrderTypes();
            } else {
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Used for both the main and the parent load; either failure closes the dialog and shows
        // the same toast.
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }

    /**
     * The dialog and button arguments are unused. A non-cancellable loading dialog blocks input
     * while the target state is sent for this screen's order id.
     */
    private void onStatusConfirmed(int state, DialogInterface dialog, int which) {
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.processing));
        detailPresenter.onProgressStep(workOrderId, state);
    }

    /**
     * Maps the current state to the state the user confirms: 0 goes to 3, 3 goes to 1, and 1 goes
     * to 2. States 2 and 4 show a toast instead, and any other value is only logged. A dialog
     * appears only for the three mapped states.
     */
    private void showStatusConfirmDialog() {
        String title = "";
        boolean showDialog = false;
        // 确认后要更新为的状态
        int status = 0;
        switch (workOrderInfo.getState()) {
            case 0:
                title = getString(R.string.whether_confirm_task);
                showDialog = true;
                status = 3;
                break;
            case 1:
                title = getString(R.string.whether_carry_out_task);
                showDialog = true;
                status = 2;
                break;
            case 2:
                UiUtils.showToastInCenter(getString(R.string.task_completed_invalid_operation));
                break;
            case 3:
                title = getString(R.string.whether_start_task);
                showDialog = true;
                status = 1;
                break;
            case 4:
                UiUtils.showToastInCenter(getString(R.string.task_revoked_invalid_operation));
                break;
            default:
                logger.error("responsible work order status error, the status = " + workOrderInfo.getState());
                break;
        }
        if (showDialog) {
            AlertDialog.Builder alerDialog = new AlertDialog.Builder(this);
            alerDialog.setTitle(title);
            // The lambda needs an effectively final copy because status is reassigned inside the
            // switch.
            int finalStatus = status;
            alerDialog.setPositiveButton(getString(R.string.sure), (dialog, which) -> onStatusConfirmed(finalStatus, dialog, which));
            // A null listener makes the cancel button just close the dialog.
            alerDialog.setNegativeButton(getString(R.string.action_cancel), null);
            AlertDialog dialog = alerDialog.create();
            dialog.show();
        }
    }

    /**
     * Closes the dialog, then picks a toast by code. Every value except the three listed, 0
     * included, shows the generic operation-failure toast. No reload happens here.
     */
    @Override
    public void onResult(int err, String msg) {
        loadingDialog.dismissAllowingStateLoss();
        switch (err) {
            case 61475:
                //状态相同
                UiUtils.showToastInCenter(getString(R.string.error_update_status_same));
                break;
            case 61476:
                //状态变更无效
                UiUtils.showToastInCenter(getString(R.string.error_update_status_invalid));
                break;
            case 61477:
                //前置任务未完成
                UiUtils.showToastInCenter(getString(R.string.error_update_status_pre_process_not_finish));
                break;
            default:
                // 操作失败
                UiUtils.showToastInCenter(getString(R.string.operation_fail));
                break;
        }
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taltanix.REFRESH_WORK_ORDER");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * Resets isMainLoad so that each reload starts with the main order, even if an earlier chain
     * left it false. The dialog is non-cancellable so the screen stays blocked until the chain
     * ends.
     */
    private void loadWorkOrder() {
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.common_loading));
        isMainLoad = true;
        detailPresenter.onProgress(workOrderId);
    }

    /**
     * A result from a worker thread is handed to the main thread first, since the views are
     * touched. Always closes the dialog first. On a non-null response with status code 0, it refills the
     * shared type cache and rebinds both type labels. A label whose type is still unknown is
     * hidden rather than left blank. Any other response is only logged, and the labels stay as
     * they were.
     */
    @Override
    public void onWorkOrderType(NiuxinWorkOrderTypes types) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> onWorkOrderType(types));
            return;
        }
        loadingDialog.dismissAllowingStateLoss();
        if (types != null && types.status.code == 0) {
            WorkOrderTypeCache.getInstance().setTypes(types.data);

            // Only orders that have actually been loaded get their label rebound.
            if (workOrderInfo != null) {
                WorkOrderType workOrderType = WorkOrderTypeCache.getInstance().findType(workOrderInfo.getTaskTypeID());
                if (workOrderType != null) {
                    typeView.setVisibility(View.VISIBLE);
                    typeView.setText(workOrderType.getOrderTypeName());
                } else {
                    typeView.setVisibility(View.GONE);
                }
            }

            if (parentInfo != null) {
                WorkOrderType workOrderType = WorkOrderTypeCache.getInstance().findType(parentInfo.getTaskTypeID());
                if (workOrderType != null) {
                    parentTypeView.setVisibility(View.VISIBLE);
                    parentTypeView.setText(workOrderType.getOrderTypeName());
                } else {
                    parentTypeView.setVisibility(View.GONE);
                }
            }
        } else {
            logger.error("load work order type false");
        }
    }

    /**
     * The expand button toggles the parent section and swaps the arrow icon to match. The two
     * feedback buttons open their screens with this order's id under "work_order_id". The work
     * order button opens the state-change confirmation.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.expand_button) {
            if (expandableLayout.isExpanded()) {
                expandableLayout.collapse();
                expandIcon.setBackgroundResource(R.drawable.work_order_icon_drop_down);
            } else {
                expandableLayout.expand();
                expandIcon.setBackgroundResource(R.drawable.work_order_icon_pull_up);
            }
        } else if (id == R.id.feedbackBtn) {
            Intent intent = new Intent(this, FeedbackCreateActivity.class);
            intent.putExtra("work_order_id", workOrderId);
            startActivity(intent);
        } else if (id == R.id.work_order_btn) {
            showStatusConfirmDialog();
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
