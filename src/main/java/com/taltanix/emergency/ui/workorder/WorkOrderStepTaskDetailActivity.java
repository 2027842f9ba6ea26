/*
 * Shows a parent work order in a collapsible header and its step tasks in a list, and lets the
 * user advance the status of one responsible step task or open its feedback screens. Each resume
 * shows a blocking loading dialog and asks the loader for the parent. onDetailLoaded binds the
 * header and makes a follow-up call, and onListLoaded closes the dialog and picks out the
 * responsible order. Status changes go through a confirm dialog and the same loader, with failures
 * mapped to toasts. A receiver that is live only between onResume and onPause reloads the screen
 * when the responsible order is announced as changed.
 */
package com.taltanix.emergency.ui.workorder;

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
import com.taltanix.emergency.feature.workorder.cache.WorkOrderTypeCache;
import com.taltanix.emergency.feature.feedback.impl.WorkOrderDetailLoader;
import com.taltanix.emergency.feature.feedback.impl.WorkOrderTypeLoader;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderInfoListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTimerListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTypesListener;
import com.taltanix.emergency.feature.workorder.model.NiuxinWorkOrderTypes;
import com.taltanix.emergency.feature.workorder.model.WorkOrderType;
import com.taltanix.emergency.ui.workorder.adapter.StepTaskItemAdapter;
import com.taltanix.emergency.ui.workorder.view.ExpandableLayout;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.WorkOrderInfo;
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

@Route(path = "/emergency/activity/wordOrderStepTaskDetail")
public class WorkOrderStepTaskDetailActivity extends BaseActivity implements View.OnClickListener, WorkOrderInfoListener,
        WorkOrderTypesListener
{
    /**
     * Fetches work order types when the shared type cache has no entry for the parent's type id;
     * the result arrives in onTypesLoaded.
     */
    private WorkOrderTypeLoader typePresenter;

    private static final Logger logger = LoggerFactory.getLogger(WorkOrderStepTaskDetailActivity.class);
    /**
     * One dialog is reused for both the loading and processing states; every request path shows it
     * and the result callbacks dismiss it.
     */
    private LoadErrorDialog loadingDialog;
    /**
     * Id of the parent order whose detail and step list are loaded; it is 0 when the launching
     * intent carries no such extra.
     */
    private long parentWorkOrderId;
    /**
     * Last parent detail delivered; onTypesLoaded needs it to look up the type name again, and
     * returns early while it is still null.
     */
    private WorkOrderInfo detailInfo;
    private StepTaskItemAdapter stepTaskAdapter;
    private RecyclerView stepTaskRecyclerView;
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
    /**
     * Constructed with this activity as its listener, so its results for detail, list and status
     * updates come back through the callback methods below.
     */
    private WorkOrderTimerListener detailPresenter;
    /**
     * The step task matching responsibleWorkOrderId, taken from the latest list; status clicks do
     * nothing while it is null.
     */
    private WorkOrderInfo responsibleWorkOrder;
    /**
     * Id of the step task the user can act on; it scopes the adapter, both feedback screens,
     * status updates and refresh broadcasts.
     */
    private long responsibleWorkOrderId;
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals("com.taltanix.REFRESH_WORK_ORDER")) {
                return;
            }

            // A broadcast without orderId reads as 0, so it reloads only when
            // responsibleWorkOrderId is also 0; the int is widened to long for the comparison.
            int workOrderId = intent.getIntExtra("orderId", 0);

            if (workOrderId != responsibleWorkOrderId) {
                return;
            }

            // Reloads the whole screen, parent and list, not only the changed step.
            refreshDetail();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.work_order_activity_step_task_detail);

        parentWorkOrderId = getIntent().getLongExtra("parent_work_order_id", 0);
        responsibleWorkOrderId = getIntent().getLongExtra("responsible_work_order_id", 0);
        expandableLayout = findViewById(R.id.expandable_layout_0);
        expandIcon = findViewById(R.id.ivPatentWorkOrderShow);

        parentWorkOrderLayout = findViewById(R.id.llParentWorkOrder);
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

        findViewById(R.id.expand_button).setOnClickListener(this);

        stepTaskRecyclerView = findViewById(R.id.step_task_recyclerView);
        stepTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stepTaskAdapter = new StepTaskItemAdapter(getApplicationContext(), responsibleWorkOrderId);
        stepTaskRecyclerView.setAdapter(stepTaskAdapter);

        // Row callbacks from the adapter: a status click opens the confirm dialog, and the other
        // two open feedback creation or the feedback list for the responsible order.
        stepTaskAdapter.setWorkOrderClickListener(view -> onStatusClick(view));
        stepTaskAdapter.setFeedbackClickListener(view -> openFeedbackCreate(view));
        stepTaskAdapter.setFeedbackListClickListener(view -> openFeedbackList(view));

        loadingDialog = new LoadErrorDialog();
        detailPresenter = new WorkOrderDetailLoader(this);
        typePresenter = new WorkOrderTypeLoader(this);
        // The back button goes through BackClickListener, whose handler finishes this activity.
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
    }


    @Override
    protected void onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay matched.
        unregisterReceiver(refreshReceiver);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering before the reload means a change broadcast that arrives during the load also
        // triggers a refresh.
        registerRefreshReceiver();

        // Reloading on every resume refreshes the screen after the user returns from the feedback
        // screens or any other activity.
        refreshDetail();
    }

    private void refreshDetail() {
        // Non-cancelable so the user cannot act on stale rows while the request runs; the result
        // and failure callbacks dismiss it.
        loadingDialog.show(getFragmentManager(), "");
        // Runs the add at once, so a refresh arriving before it would have run finds the dialog
        // added, and LoadErrorDialog.show re-adds it instead of adding it twice.
        getFragmentManager().executePendingTransactions();
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.common_loading));
        // Requests the parent by id; the reply comes through onDetailLoaded or a failure callback.
        detailPresenter.onTimeout(parentWorkOrderId);
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter("com.taltanix.REFRESH_WORK_ORDER");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * Reached only when StepTaskDetailClickClosure runs for a click from onClick, and the id check
     * ignores any other view. Each click flips the layout's state and swaps the arrow icon to
     * match.
     */
    static final void toggleExpand(WorkOrderStepTaskDetailActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() != R.id.expand_button) {
            return;
        }

        if (activity.expandableLayout.isExpanded()) {
            activity.expandableLayout.collapse();
            activity.expandIcon.setBackgroundResource(R.drawable.work_order_icon_drop_down);
            return;
        }

        activity.expandableLayout.expand();
        activity.expandIcon.setBackgroundResource(R.drawable.work_order_icon_pull_up);
    }

    private void openFeedbackList(View view) {
        Intent intent = new Intent(this, WorkOrderFeedbackListActivity.class);
        intent.putExtra("work_order_id", responsibleWorkOrderId);
        startActivity(intent);
    }


    /**
     * Ignored until a loaded list has contained the responsible order.
     */
    private void onStatusClick(View view) {
        if(responsibleWorkOrder != null){
            showStatusDialog();
        }
    }

    private void showStatusDialog() {

        // Status the work order moves to when the user confirms
        int status = 0;
        String message = "";

        // Maps the current status to the next one: 0 moves to 1 and 1 moves to 2, each behind a
        // confirm prompt. Statuses 2 and 4 only show a toast, and any other value, such as 3, is
        // logged and ignored.
        switch (responsibleWorkOrder.getOrderStatus()) {
            case 0:
                message = getString(R.string.whether_start_task);
                status = 1;
                break;
            case 1:
                message = getString(R.string.whether_carry_out_task);
                status = 2;
                break;
            case 2:
                UiUtils.showToastInCenter(getString(R.string.task_completed_invalid_operation));
                return;
            case 4:
                UiUtils.showToastInCenter(getString(R.string.task_revoked_invalid_operation));
                return;
            default:
                logger.error("responsible work order status error, the status = " + responsibleWorkOrder.getOrderStatus());
                return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message);

        // Copied into a local because status is reassigned above, so it is not effectively final
        // and the anonymous listener could not capture it.
        int finalStatus = status;
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadingDialog.show(getFragmentManager(), "");
                getFragmentManager().executePendingTransactions();
                loadingDialog.setCancelable(false);
                loadingDialog.showLoading(getString(R.string.processing));
                // Sends the chosen next status for the responsible order, so a current status of 0
                // sends 1; the outcome arrives through the listener callbacks.
                detailPresenter.onProgress(responsibleWorkOrderId, finalStatus);
            }
        });

        // A null listener lets cancel simply close the dialog without sending any request.
        builder.setNegativeButton(getString(R.string.action_cancel), null);
        AlertDialog alertDialog= builder.create();
        alertDialog.show();
    }

    private void openFeedbackCreate(View view) {
        Intent intent = new Intent(this, FeedbackCreateActivity.class);
        intent.putExtra("work_order_id", responsibleWorkOrderId);
        startActivity(intent);
    }

    // Click handling is routed through the AOP click aspect
    @Override
    public void onClick(View view) {
        // Wraps the click in a join point built from the static part set in the class initializer,
        // lets the aspect see it first, then hands it a closure whose run calls toggleExpand with
        // this activity and the view.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new StepTaskDetailClickClosure(new Object[]{
                this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set once when the class loads, so it is already in place before any click reaches onClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", WorkOrderStepTaskDetailActivity.class);
        // Describes this class's public onClick(View) for the join points that onClick creates.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.workorder.WorkOrderStepTaskDetailActivity", "android.view.View", "v", "", "void"), 181);
    }

    /**
     * Fills the header from one detail. The type name may arrive later through onTypesLoaded, and
     * the actual start and end rows are hidden when those times are 0.
     */
    private void bindWorkOrder(WorkOrderInfo workOrderInfo) {
        parentTitleView.setText(workOrderInfo.getOrderName());
        WorkOrderInfo.setWorkOrderStatusTextViewValue(this, parentStatusView, workOrderInfo.getOrderStatus());
        bindOrderType(parentTypeView,workOrderInfo.getTypeId());
        String contactName = Api.getApiContacts().getContactById(workOrderInfo.getCreateContactId()).getDisplayName();
        parentCreateContactView.setText(contactName);
        parentCreateTimeView.setText(formatTime(workOrderInfo.getOrderCreateTime()));
        parentExpectStartTimeView.setText(formatTime(workOrderInfo.getExpectStartTime()));
        parentExpectEndTimeView.setText(formatTime(workOrderInfo.getExpectEndTime()));
        bindTimeRow(parentActualStartLayout, parentActualStartTimeView, workOrderInfo.getActualStartTime());
        bindTimeRow(parentActualEndLayout, parentActualEndTimeView, workOrderInfo.getActualEndTime());
        parentDetailView.setText(workOrderInfo.getOrderDetail());
    }

    /**
     * Formats epoch milliseconds in the device's default locale and time zone; a new formatter on
     * each call keeps SimpleDateFormat, which is not thread-safe, from being shared.
     */
    private String formatTime(long timeMills) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        Date time = new Date(timeMills);

        return simpleDateFormat.format(time);
    }

    /**
     * Serves both the actual start row and the actual end row despite the parameter names; 0 means
     * not yet recorded, so the row is hidden rather than showing the epoch date.
     */
    private void bindTimeRow(LinearLayout parentActualStartLayout, TextView parentActualStartTimeView, long time) {
        if (time != 0) {
            parentActualStartLayout.setVisibility(View.VISIBLE);
            parentActualStartTimeView.setText(formatTime(time));
            return;
        }

        parentActualStartLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDetailLoaded(WorkOrderInfo info) {
        // Stored before binding so that a type load started by bindOrderType can find the type id
        // in onTypesLoaded.
        detailInfo = info;

        bindWorkOrder(info);

        // The loading dialog is not dismissed here; it stays up through this second loader call
        // with the same parent id until a later callback closes it.
        detailPresenter.onCancel(parentWorkOrderId);
    }


    @Override
    public void onStatusChanged(String desc) {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }

    @Override
    public void onDeleted(String desc) {
        // Makes the same follow-up call with the parent id as onDetailLoaded, but without binding
        // the header.
        detailPresenter.onCancel(parentWorkOrderId);
    }

    @Override
    public void onSubmitted(String desc) {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        loadingDialog.dismissAllowingStateLoss();
        // Three codes get their own message explaining why the status update was rejected; any
        // other code falls back to a generic failure message.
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

    @Override
    public void onListLoaded(List<WorkOrderInfo> list) {
        loadingDialog.dismissAllowingStateLoss();
        // Takes the first entry whose id equals the responsible id; if none matches, the value
        // from an earlier load is kept, because the field is never cleared.
        for(WorkOrderInfo workOrder : list){
            if(workOrder.getId() == responsibleWorkOrderId){
                responsibleWorkOrder = workOrder;
                break;
            }
        }

        // The adapter always gets the full list, whether or not the responsible order was found.
        stepTaskAdapter.setWorkOrderList(list);
        stepTaskAdapter.notifyDataSetChanged();

        if(responsibleWorkOrder == null) {
            logger.error("load data fail, the responsible work order is null");
        }
    }

    private void bindOrderType(TextView tv, String orderTypeId) {
        // A cache hit sets the name at once; a miss starts a type load and leaves the text as it
        // is until onTypesLoaded runs.
        WorkOrderType orderType = WorkOrderTypeCache.getInstance().findById(orderTypeId);
        if (orderType != null) {
            tv.setText(orderType.getOrderTypeName());

            return;
        }

        typePresenter.loadWorkOrderTypes();
    }

    @Override
    public void onTypesLoaded(NiuxinWorkOrderTypes result) {
        // A null result or a nonzero status code counts as failure, leaving the cache and the view
        // unchanged.
        if (result == null || result.status.code != 0) {
            logger.error("load work order type false");
            return;
        }

        // The cache is filled before detailInfo is checked, so later bindOrderType calls hit it
        // even when no detail has loaded yet.
        WorkOrderTypeCache.getInstance().setTypes(result.data);

        if (detailInfo == null) {
            return;
        }

        WorkOrderType orderType = WorkOrderTypeCache.getInstance().findById(detailInfo.getTypeId());
        if (orderType != null) {
            // Posted with runOnUiThread so the view update runs on the UI thread, whichever thread
            // delivers this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parentTypeView.setVisibility(View.VISIBLE);
                    parentTypeView.setText(orderType.getOrderTypeName());
                }
            });
            return;
        }
        // The type id is still unknown after a fresh load, so the type view is hidden.
        parentTypeView.setVisibility(View.GONE);

    }
}
