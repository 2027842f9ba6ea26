/*
 * Shows a parent work order in a collapsible header and lists its step tasks, and lets the user
 * move one responsible step to its next state. Every resume registers a refresh receiver and calls
 * loadData. The detail loader then reports the parent to onAssignment, which fills the header and
 * asks onEnd for the steps. The steps arrive in onAssignments, which finds the responsible order
 * and feeds the adapter. State changes go from showStatusConfirmDialog to onProgressStep, and
 * failures come back through onResult. A type name missing from WorkOrderTypeCache starts a type
 * load, and onWorkOrderType writes that result into the header.
 */
package com.taltanix.emergency.ui.assignment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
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
import com.taltanix.emergency.ui.assignment.adapter.StepTaskItemAdapter;
import com.taltanix.emergency.ui.workorder.view.ExpandableLayout;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.AssignmentInfo;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Opened through ARouter at this path. The caller passes parent_work_order_id and
 * responsible_work_order_id as long extras, and each falls back to 0 when absent.
 */
@Route(path = "/emergency/activity/assignmentStepTaskDetail")
public class WorkOrderStepTaskDetailActivity extends BaseActivity implements View.OnClickListener,
        AssignmentCallback, WorkOrderTypeCallback{

    private static final Logger logger = LoggerFactory.getLogger(WorkOrderStepTaskDetailActivity.class);

    private ExpandableLayout expandableLayout;
    private ImageView expandIcon;
    private LinearLayout parentWorkOrderLayout;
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

    private RecyclerView stepTaskRecyclerView;
    private StepTaskItemAdapter stepTaskAdapter;

    private LoadErrorDialog loadingDialog;
    /**
     * Set in onAssignment and null until the first parent detail arrives; onWorkOrderType skips
     * the header update while it is still null.
     */
    private AssignmentInfo parentWorkOrderInfo;

    /**
     * Built in onCreate as a WorkOrderDetailLoader with this activity as its callback; its
     * onProgress, onEnd and onProgressStep requests drive all loading and state changes here.
     */
    private ProgressCallback workOrderDetailPresenter;
    private WorkOrderTypeLoader workOrderTypePresenter;

    private long parentWorkOrderId;
    private long responsibleWorkOrderId;
    /**
     * Null until onAssignments finds an order whose id equals responsibleWorkOrderId; once found
     * it is not reset by a later list that lacks the id.
     */
    private AssignmentInfo responsibleWorkOrderInfo;

    /**
     * Callers must ensure responsibleWorkOrderInfo is non-null, which onConfirmStatusClicked
     * checks. For example, state 0 asks to start the task and on confirm sends onProgressStep(id,
     * 1), while state 1 sends 2. A state such as 3 is only logged and nothing is shown.
     */
    private void showStatusConfirmDialog() {
        // The default of 2 is only relied on by case 1, which also sets it explicitly; show
        // becomes false for every state that must not open the dialog.
        int newStatus = 2;
        boolean show = true;
        int status = responsibleWorkOrderInfo.getState();

        String message = "";
        // States 0 and 1 ask to move on to the next state; completed (2) and revoked (4) orders only get a hint
        switch(status) {
            case 0:{
                newStatus = 1;
                message = getString(R.string.whether_start_task);
                break;
            }
            case 1:
                message = getString(R.string.whether_carry_out_task);
                newStatus = 2;
                break;
            case 2:
                show = false;
                UiUtils.showToastInCenter(getString(R.string.task_completed_invalid_operation));
                break;
            case 4:
                show = false;
                UiUtils.showToastInCenter(getString(R.string.task_revoked_invalid_operation));
                break;
            default:
                logger.error("responsible work order status error, the status = " + responsibleWorkOrderInfo.getState());
                show = false;
                break;
        }

        if(show) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(message);

            // newStatus is reassigned in the switch, so it cannot be captured by the anonymous
            // listener; this final copy carries the chosen state into onClick.
            final int finalNewStatus = newStatus;
            builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The loading dialog is made non-cancelable so the user cannot act again while
                    // the step request is in flight; onResult dismisses it.
                    loadingDialog.show(getFragmentManager(), "");
                    loadingDialog.setCancelable(false);
                    loadingDialog.showLoading(getString(R.string.processing));
                    workOrderDetailPresenter.onProgressStep(responsibleWorkOrderId, finalNewStatus);
                }
            });
            // A null listener means Cancel only closes the dialog and sends no request.
            builder.setNegativeButton(getString(R.string.action_cancel), null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Starts the load chain (onProgress, then onAssignment, onEnd, onAssignments) behind the
     * shared loading dialog. onAssignments, onError or showMessage dismiss that dialog.
     */
    private void loadData() {
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.common_loading));
        workOrderDetailPresenter.onProgress(parentWorkOrderId);
    }

    /**
     * Reacts only to the refresh action and only when the int orderId extra, widened to long,
     * equals responsibleWorkOrderId. It then reloads the whole parent and its steps. A missing
     * extra reads as 0, which matches only when the responsible id itself defaulted to 0.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("com.taltanix.REFRESH_WORK_ORDER")) {
                int workOrderId = intent.getIntExtra("orderId", 0);
                if(workOrderId == responsibleWorkOrderId) {
                    loadData();
                }
            }
        }
    };

    /**
     * Registered in onResume and unregistered in onPause, so refreshes arrive only while the
     * screen is in the foreground. The pairing must stay balanced, because unregistering a
     * receiver that is not registered throws.
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taltanix.REFRESH_WORK_ORDER");
        registerReceiver(refreshReceiver, filter);
    }


    @Override
    public void onClick(View v) {
        // The join point is built from the static part made in initJoinPoints. The real handling
        // in toggleExpand runs only if AopClickAspect invokes the StepTaskDetailClickClosure
        // passed to onViewClicked.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] args = {this, v, point};
        aspect.onViewClicked(new StepTaskDetailClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_step_task_detail);
        // Both ids become 0 when the extras are missing.
        parentWorkOrderId = getIntent().getLongExtra("parent_work_order_id",0);
        responsibleWorkOrderId = getIntent().getLongExtra("responsible_work_order_id",0);
        expandableLayout = (ExpandableLayout) findViewById(R.id.expandable_layout_0);
        expandIcon = (ImageView) findViewById(R.id.ivPatentWorkOrderShow);
        parentWorkOrderLayout = (LinearLayout) findViewById(R.id.llParentWorkOrder);
        parentTitleView = (TextView) findViewById(R.id.tvParentWorkOrderTitle);
        parentStatusView = (TextView) findViewById(R.id.tvParentWorkOrderStatus);
        parentTypeView = (TextView) findViewById(R.id.tvParentWorkOrderType);
        parentCreateContactView = (TextView) findViewById(R.id.tvParentWorkOrderCreateContact);
        parentCreateTimeView = (TextView) findViewById(R.id.tvParentWorkOrderCreateTime);
        parentExpectStartTimeView = (TextView) findViewById(R.id.tvParentWorkOrderExpectStartTime);
        parentExpectEndTimeView = (TextView) findViewById(R.id.tvParentWorkOrderExpectEndTime);
        parentActualStartTimeView = (TextView) findViewById(R.id.tvParentActualStartTime);
        parentActualEndTimeView = (TextView) findViewById(R.id.tvParentActualEndTime);
        parentDetailView = (TextView) findViewById(R.id.tvParentDetail);
        parentActualStartLayout = (LinearLayout) findViewById(R.id.llParentActualStartTime);
        parentActualEndLayout = (LinearLayout) findViewById(R.id.llParentActualEndTime);
        // Only expand_button is wired to this activity's onClick; the step rows report taps
        // through the adapter callbacks below.
        findViewById(R.id.expand_button).setOnClickListener(this);

        stepTaskRecyclerView = findViewById(R.id.step_task_recyclerView);
        stepTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the responsible id so it can tell that row apart from the other
        // steps.
        stepTaskAdapter = new StepTaskItemAdapter(getApplicationContext(), responsibleWorkOrderId);
        stepTaskRecyclerView.setAdapter(stepTaskAdapter);
        stepTaskAdapter.setActionClickListener(this::onConfirmStatusClicked);
        stepTaskAdapter.setFeedbackClickListener(this::onCreateFeedbackClicked);
        stepTaskAdapter.setFeedbackListClickListener(this::onFeedbackListClicked);

        // onCreate does not load data itself; onResume calls loadData once these loaders exist.
        loadingDialog = new LoadErrorDialog();
        workOrderDetailPresenter = new WorkOrderDetailLoader(this);
        workOrderTypePresenter = new WorkOrderTypeLoader(this);
        // The back button goes through BackClickListener, whose handler finishes this activity.
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onPause() {
        // The receiver is dropped before super.onPause so no refresh runs while the screen is
        // paused.
        unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerRefreshReceiver();
        // Loading on every resume means the list is fresh again after returning from the feedback
        // screens.
        loadData();
    }

    /**
     * Create and expected times are always formatted, while actual times show only when non-zero.
     * The type label comes from the cache or starts a type load. The creator's name is read from
     * the contacts API result without a null check.
     */
    private void fillParentInfo(AssignmentInfo workOrder) {
        parentTitleView.setText(workOrder.getTitle());
        AssignmentInfo.setWorkOrderStatusTextViewValue(this, parentStatusView, workOrder.getState());
        bindWorkOrderType(parentTypeView, workOrder.getTaskTypeID());
        String name2Show = Api.getApiContacts().getContactById(workOrder.getCreateContactId()).getDisplayName();
        parentCreateContactView.setText(name2Show);
        parentCreateTimeView.setText(formatTime(workOrder.getCreateTime()));
        parentExpectStartTimeView.setText(formatTime(workOrder.getExpectStartTime()));
        parentExpectEndTimeView.setText(formatTime(workOrder.getExpectFinishedTime()));
        bindTimeRow(parentActualStartLayout, parentActualStartTimeView, workOrder.getActualStartTime());
        bindTimeRow(parentActualEndLayout, parentActualEndTimeView, workOrder.getActualFinishedTime());
        parentDetailView.setText(workOrder.getDetail());
    }

    /**
     * The loading dialog stays open here; onEnd requests the step list, whose arrival in
     * onAssignments dismisses it.
     */
    @Override
    public void onAssignment(AssignmentInfo workOrder) {
        parentWorkOrderInfo = workOrder;
        fillParentInfo(workOrder);
        workOrderDetailPresenter.onEnd(parentWorkOrderId);
    }

    /**
     * The message argument is ignored; the user always sees the generic load-failure text.
     */
    @Override
    public void onError(String message) {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }

    /**
     * Behaves the same as onError: it closes the loading dialog and shows the load-failure toast,
     * ignoring message.
     */
    @Override
    public void showMessage(String message) {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }

    /**
     * Maps result codes from the state-change request to specific toasts, and any other code shows
     * the generic failure text. The message argument is not used.
     */
    @Override
    public void onResult(int result, String message) {
        loadingDialog.dismissAllowingStateLoss();
        switch(result) {
            case 61476:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_invalid));
                break;
            case 61475:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_same));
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
     * Requests the parent detail again, restarting the onAssignment and onAssignments chain
     * without showing the loading dialog.
     */
    @Override
    public void onCancel(String message) {
        workOrderDetailPresenter.onProgress(parentWorkOrderId);
    }

    /**
     * The first order whose id matches wins. The adapter always gets the full list, including the
     * responsible order.
     */
    @Override
    public void onAssignments(List<AssignmentInfo> workOrderList) {
        loadingDialog.dismissAllowingStateLoss();
        for(AssignmentInfo workOrder: workOrderList) {
            if(workOrder.getId() == responsibleWorkOrderId) {
                responsibleWorkOrderInfo = workOrder;
                break;
            }
        }
        stepTaskAdapter.setInfoList(workOrderList);
        stepTaskAdapter.notifyDataSetChanged();

        // This fires only when no load so far has found the responsible id; status taps are then
        // ignored by onConfirmStatusClicked.
        if(responsibleWorkOrderInfo == null) {
            logger.error("load data fail, the responsible work order is null");
        }
    }

    /**
     * A time of 0 means unset, and the whole row is hidden rather than showing the epoch.
     */
    private void bindTimeRow(LinearLayout container, TextView label, long time) {
        if (time != 0L) {
            container.setVisibility(View.VISIBLE);
            label.setText(formatTime(time));
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Formats epoch milliseconds in the device time zone and default locale. A new formatter per
     * call avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    private String formatTime(long time) {
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(new Date(time));
    }

    /**
     * Taps are ignored until onAssignments has found the responsible order.
     */
    private void onConfirmStatusClicked(View view) {
        if(null != responsibleWorkOrderInfo) {
            showStatusConfirmDialog();
        }
    }

    private void onCreateFeedbackClicked(View v) {
        Intent i = new Intent(this, FeedbackCreateActivity.class);
        // Passes the responsible id as a long extra, so the feedback screen concerns the step and
        // not the parent.
        i.putExtra("work_order_id", responsibleWorkOrderId);
        startActivity(i);
    }

    private void onFeedbackListClicked(View v) {
        Intent i = new Intent(this, WorkOrderFeedbackListActivity.class);
        i.putExtra("work_order_id", responsibleWorkOrderId);
        startActivity(i);
    }

    /**
     * toggle收缩显示状态.
     */
    final static void toggleExpand(WorkOrderStepTaskDetailActivity activity, View view, JoinPoint jp) {
        // This method is static and takes the activity explicitly because
        // StepTaskDetailClickClosure calls it from its saved state. The icon set after each toggle
        // is drop_down once collapsed and pull_up once expanded.
        int id = view.getId();
        if (id == R.id.expand_button) {
            if (activity.expandableLayout.isExpanded()) {
                activity.expandableLayout.collapse();
                activity.expandIcon.setBackgroundResource(R.drawable.work_order_icon_drop_down);
            } else {
                activity.expandableLayout.expand();
                activity.expandIcon.setBackgroundResource(R.drawable.work_order_icon_pull_up);
            }
        }
    }

    /**********************Aspect***************************/

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // The static part is built once at class load, so it exists before the first onClick
        // builds a join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", WorkOrderStepTaskDetailActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.taltanix.emergency.ui.assignment.WorkOrderStepTaskDetailActivity",
                        "android.view.View", "v", "", "void"), 185);
    }

    /**
     * On a cache hit the label is set at once. On a miss the label keeps its old text and a type
     * load starts. onWorkOrderType later updates parentTypeView from parentWorkOrderInfo, not from
     * the typeView passed here.
     */
    private void bindWorkOrderType(TextView typeView, String type) {
        WorkOrderType workOrderType = WorkOrderTypeCache.getInstance().findType(type);
        if(null != workOrderType) {
            typeView.setText(workOrderType.getOrderTypeName());
        } else {
            workOrderTypePresenter.loadWorkOrderTypes();
        }
    }

    @Override
    public void onWorkOrderType(NiuxinWorkOrderTypes typeResult) {
        // Only a result with status code 0 replaces the cached types; anything else, or null, is
        // just logged.
        if(null != typeResult && typeResult.status.code == 0) {
            WorkOrderTypeCache.getInstance().setTypes(typeResult.data);

            if (null != parentWorkOrderInfo) {
                WorkOrderType type = WorkOrderTypeCache.getInstance()
                        .findType(parentWorkOrderInfo.getTaskTypeID());
                if (null != type) {
                    // The found name is applied through runOnUiThread so the label is changed on
                    // the main thread; when the type is still unknown the label is hidden.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parentTypeView.setVisibility(View.VISIBLE);
                            parentTypeView.setText(type.getOrderTypeName());
                        }
                    });
                } else {
                    runOnUiThread(() -> parentTypeView.setVisibility(View.GONE));
                }
            }
        } else {
            logger.error("load work order type false");
        }
    }
}
