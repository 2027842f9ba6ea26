/*
 * Shows the emergency work orders on a screen with three tabs, a search box and a pull-to-refresh
 * list, and lets the user move an order to its next status. A load through listPresenter ends in
 * onItemsLoaded. That method splits the result into allOrders, startingOrders and waitingOrders,
 * rebuilds the tab titles with counts and shows the current tab's list. The search box filters
 * that same tab's list on the main thread. Tapping an item's action button remembers the order and
 * its position, asks for confirmation and sends the new status through statusPresenter, and
 * onDetailLoaded then patches or removes that row.
 */
package com.taltanix.emergency.ui.workorder;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.TabEntity;
import com.taltanix.emergency.feature.feedback.impl.WorkOrderDetailLoader;
import com.taltanix.emergency.feature.feedback.impl.WorkOrderListLoader;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderInfoListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderListListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderSubmitListener;
import com.taltanix.emergency.feature.feedback.presenter.WorkOrderTimerListener;
import com.taltanix.emergency.ui.workorder.adapter.WorkOrderAllListAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.WorkOrderInfo;
import com.taltanix.sdk.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 全部工单
 */
@Route(path = "/emergency/activity/workOrder")
public class WorkOrderAllTaskDetailActivity extends BaseActivity implements WorkOrderInfoListener, WorkOrderListListener {
    private static final Logger logger = LoggerFactory.getLogger(WorkOrderAllTaskDetailActivity.class);

    /**
     * Tab order is fixed as index 0 all, 1 starting, 2 waiting, and every switch on the current
     * tab in this class relies on that order.
     */
    private int[] tabTitleResIds = new int[]{R.string.txt_all, R.string.txt_starting, R.string.live_wait};

    private int[] tabIconResIds = new int[]{R.drawable.emergency_ic_work_all, R.drawable.emergency_ic_work_doing, R.drawable.emergency_ic_work_init,
            R.drawable.emergency_ic_work_wait_follow
    };

    /**
     * Rebuilt on each successful load so the titles can carry counts, and cleared first in
     * onItemsLoaded so the new entities replace the old ones instead of being appended.
     */
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();

    private CommonTabLayout tabLayout;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    /**
     * The adapter is created with allOrders, and item clicks and status updates index into the list
     * the adapter currently shows. The other two lists are subsets of it, refilled on every load.
     */
    List<WorkOrderInfo> allOrders = new ArrayList<>();

    List<WorkOrderInfo> startingOrders = new ArrayList<>();

    List<WorkOrderInfo> waitingOrders = new ArrayList<>();

    EditText searchEditText;
    TextView clearTextView;


    private LoadErrorDialog loadingDialog;

    /**
     * 获取应急工单列表 Presenter
     */
    private WorkOrderSubmitListener listPresenter;

    /**
     * 工单状态更新 Presenter
     */
    private WorkOrderTimerListener statusPresenter;

    private WorkOrderAllListAdapter adapter;

    /**
     * Set when an action button is tapped and read back in onDetailLoaded to find the row to
     * replace or remove.
     */
    private int selectedPosition;

    private WorkOrderInfo selectedOrder;

    /**
     * Handle of the running search. It is disposed on each keystroke so a slower earlier filter
     * cannot overwrite newer results.
     */
    private Disposable searchDisposable;


    /**
     * Puts the current tab's full list into the adapter, after a load and when the search text
     * becomes empty. A tab index outside 0 to 2 leaves the adapter unchanged.
     */
    private void showTabOrders() {
        int position = tabLayout.getCurrentTab();
        switch (position) {
            case 0: {
                adapter.setNewData(allOrders);
                break;
            }

            case 1: {
                adapter.setNewData(startingOrders);
                break;
            }

            case 2: {
                adapter.setNewData(waitingOrders);
                break;
            }
        }
    }

    private void initTabs() {

        for (int i = 0; i < tabTitleResIds.length; i++) {
            // These first titles carry no count; onItemsLoaded replaces these entities with
            // counted ones.
            tabEntities.add(new TabEntity(activity.getResources().getString(tabTitleResIds[i]), tabIconResIds[i], tabIconResIds[i]));
        }

        tabLayout.setTabData(tabEntities);

        for (int i = 0; i < tabEntities.size(); i++) {
            // Each tab's icon sits in a RelativeLayout container. Swapping centre-in-parent for
            // centre-horizontal keeps the icon centred across the tab but no longer centres it
            // vertically.
            View tabView = (View) tabLayout.getIconView(i).getParent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tabView.setLayoutParams(layoutParams);
        }
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clearing the search first drops any filtered result, so the newly selected tab
                // starts with its complete list.
                searchEditText.setText("");
                switch (position) {
                    case 0: {
                        adapter.setNewData(allOrders);
                        break;
                    }

                    case 1: {
                        adapter.setNewData(startingOrders);
                        break;
                    }

                    case 2: {
                        adapter.setNewData(waitingOrders);
                        break;
                    }
                }
            }


            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * While registered, from onCreate to onDestroy, any broadcast with this action reloads the
     * list and shows the loading dialog.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.taltanix.REFRESH_WORK_ORDER")) {
                reloadOrders();

            }


        }
    };

    private void reloadOrders() {
        requestOrders(true);
    }

    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.taltanix.REFRESH_WORK_ORDER");
        registerReceiver(refreshReceiver, intentFilter);
    }

    private void initSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancel the previous filter before starting a new one; otherwise its result could
                // arrive late and replace the newer one.
                if (searchDisposable != null) {
                    searchDisposable.dispose();
                }
                String newText = searchEditText.getText().toString();
                // An empty query shows the unfiltered tab list directly. Filtering with an empty
                // string would match every order anyway, since contains("") is always true.
                if (TextUtils.isEmpty(newText)) {
                    clearTextView.setVisibility(View.INVISIBLE);
                    showTabOrders();
                } else {
                    clearTextView.setVisibility(View.VISIBLE);
                    // filterOrders runs on the main thread (subscribeOn), as does its result
                    // (observeOn), so the tab and the lists are only read and touched there.
                    Observable.create(emitter -> filterOrders(newText, emitter)).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer() {
                                private void showFilteredOrders(List<WorkOrderInfo> orders) {
                                    adapter.setNewData(orders);
                                }


                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Stored so the next keystroke can cancel this search.
                                    searchDisposable = d;
                                }

                                @Override
                                public void onNext(Object value) {
                                    showFilteredOrders((List<WorkOrderInfo>) value);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    logger.error("filter work orders failed", e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearTextView.setOnClickListener(new ClearTextClickListener(WorkOrderAllTaskDetailActivity.this));
    }

    /**
     * Keeps each order in the current tab's list whose name, detail or type name contains the
     * query as a case-sensitive substring. Example: the query "pump" keeps "Water pump check" but
     * drops "Pump room". A missing name, detail or type name does not match. Exactly one list is
     * emitted and onComplete is never called.
     */
    private void filterOrders(String text, ObservableEmitter emitter) throws Exception {
        int position = tabLayout.getCurrentTab();
        List<WorkOrderInfo> sourceList = new ArrayList<>();

        List<WorkOrderInfo> filteredList = new ArrayList<>();
        switch (position) {
            case 0: {
                sourceList = allOrders;
                break;
            }

            case 1: {
                sourceList = startingOrders;
                break;
            }

            case 2: {
                sourceList = waitingOrders;
                break;
            }
        }

        for (WorkOrderInfo order : sourceList) {
            if ((order.getOrderName() != null && order.getOrderName().contains(text))
                    || (order.getOrderDetail() != null && order.getOrderDetail().contains(text))
                    || (order.getTypeName() != null && order.getTypeName().contains(text))) {
                filteredList.add(order);
            }

        }

        emitter.onNext(filteredList);
    }

    private void initRecyclerView() {
        refreshLayout = findViewById(R.id.srl_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            /**
             * 刷新
             */
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads without the blocking dialog because the swipe spinner
                // already shows progress, and both load callbacks stop that spinner.
                requestOrders(false);
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts on allOrders, the same list object that onItemsLoaded later refills
        // in place.
        adapter = new WorkOrderAllListAdapter(allOrders);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            /**
             * 操作按钮变更工单状态，上报按钮打开进展上报列表
             */
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_action_button) {
                    // The order is taken from the adapter's list by position. That position is kept
                    // so onDetailLoaded can replace or remove the same row.
                    selectedOrder = (WorkOrderInfo) adapter.getItem(position);
                    selectedPosition = position;
                    showStatusDialog(selectedOrder);
                } else if (id == R.id.tv_report) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("work_order_id", (int) ((WorkOrderInfo) adapter.getItem(position)).getId());
                    WorkOrderFeedbackListNewActivity.start(activity, bundle);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A vertical scroll step larger than 5 pixels hides the keyboard, so small jitters
                // while typing leave it open.
                if (Math.abs(dy) > 5) {
                    KeyboardUtils.hideSoftInput(searchEditText);
                }

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before the init methods that attach listeners to them. loadingDialog
        // and listPresenter must exist before reloadOrders, which shows the dialog and sends the
        // first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_all_task_detail);

        findViewById(R.id.back).setOnClickListener(new AllTaskBackClickListener(WorkOrderAllTaskDetailActivity.this));
        tabLayout = findViewById(R.id.tl_1);
        recyclerView = findViewById(R.id.rv_data);
        searchEditText = findViewById(R.id.et_search);
        clearTextView = findViewById(R.id.tv_clear_text);
        initSearch();
        initRecyclerView();
        loadingDialog = new LoadErrorDialog();
        initTabs();
        listPresenter = new WorkOrderListLoader(this);
        statusPresenter = new WorkOrderDetailLoader(this);

        registerRefreshReceiver();
        reloadOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onItemsFailed(String errorInfo) {
        // Stops whichever progress indicator the request started: the swipe spinner for
        // pull-to-refresh or the dialog for a full reload.
        refreshLayout.setRefreshing(false);
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_list_fail));

    }


    /**
     * 获取应急工单列表成功
     *
     * @param tasks 响应请求结果
     */
    @Override
    public void onItemsLoaded(List<WorkOrderInfo> tasks) {
        loadingDialog.dismissAllowingStateLoss();
        refreshLayout.setRefreshing(false);

        // All three lists are cleared and refilled in place because the adapter and filterOrders
        // hold references to these same objects.
        tabEntities.clear();
        allOrders.clear();
        startingOrders.clear();
        waitingOrders.clear();

        // Clearing the search means the fresh data first appears unfiltered.
        searchEditText.setText("");
        // Status 1 goes to startingOrders, statuses 0 and 3 go to waitingOrders, and every task
        // goes to allOrders. Example: statuses 1, 1, 0, 3, 2 give counts of 5, 2 and 2.
        for (WorkOrderInfo task : tasks) {
            //进行中
            if (task.getOrderStatus() == 1) {
                startingOrders.add(task);
            } else if (task.getOrderStatus() == 0 || task.getOrderStatus() == 3) {
                waitingOrders.add(task);
            }
        }
        allOrders.addAll(tasks);

        for (int i = 0; i < tabTitleResIds.length; i++) {
            int count = 0;
            switch (i) {
                case 0: {
                    count = allOrders.size();
                    break;
                }

                case 1: {
                    count = startingOrders.size();
                    break;
                }

                case 2: {
                    count = waitingOrders.size();
                    break;
                }
            }
            // Each title becomes its label, a space and the count, so the all tab with 5 orders
            // shows its label followed by " 5".
            tabEntities.add(new TabEntity(activity.getResources().getString(tabTitleResIds[i]) + " " + count, tabIconResIds[i], tabIconResIds[i]));
        }
        // After the tabs are replaced, showTabOrders reads the current tab and shows its list.
        tabLayout.setTabData(tabEntities);
        showTabOrders();
    }


    /**
     * With showDialog true, a non-cancelable loading dialog is shown; with false, the swipe
     * spinner shows progress instead. The request arguments are fixed, so every load sends the
     * same request.
     */
    private void requestOrders(boolean showDialog) {
        if (showDialog) {
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getString(R.string.common_loading));
        }
        listPresenter.onWorkOrderCreated("0", "0", 0L, 0L, "", "0,1,3");
    }


    /**
     * Shows a non-cancelable processing dialog and sends the target status for the order's id. The
     * outcome comes back through onDetailLoaded or the failure callbacks.
     */
    private void applyStatusChange(WorkOrderInfo task, int status, DialogInterface dialogInterface, int position) {
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.processing));
        statusPresenter.onProgress(task.getId(), status);
    }


    /**
     * Chooses the next status from the current one. Status 3, or status 0 with deal type 3, goes
     * to 1; status 0 goes to 3; status 1 goes to 2. Statuses 2 and 4 only show a toast, any other
     * value is logged, and no dialog appears in those cases. Example: a status-0 order with deal
     * type 3 is offered a start to 1 directly instead of a confirm to 3.
     */
    private void showStatusDialog(WorkOrderInfo task) {
        //要更新到的目标状态
        int requestStatus = 0;
        //是否弹出确认框
        boolean showStatusDialog = false;
        String menu = "";
        if (task.getOrderStatus() == 3 || (task.getOrderStatus() == 0 && task.getDealType() == 3)) {
            requestStatus = 1;
            menu = getString(R.string.whether_start_task);
            showStatusDialog = true;
        } else if (task.getOrderStatus() == 0) {
            requestStatus = 3;
            menu = getString(R.string.whether_confirm_task);
            showStatusDialog = true;

        } else if (task.getOrderStatus() == 1) {
            requestStatus = 2;
            menu = getString(R.string.whether_carry_out_task);
            showStatusDialog = true;

        } else if (task.getOrderStatus() == 2) {
            requestStatus = 0;
            UiUtils.showToastInCenter(getString(R.string.task_completed_invalid_operation));

        } else if (task.getOrderStatus() == 4) {
            requestStatus = 0;
            UiUtils.showToastInCenter(getString(R.string.task_revoked_invalid_operation));
        } else {
            requestStatus = 0;
            logger.error("responsible work order status error, the status = " + task.getOrderStatus());
        }

        if (showStatusDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(menu);
            // Copied into an effectively final local so the lambda can capture it.
            int finalRequestStatus = requestStatus;
            builder.setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                applyStatusChange(task, finalRequestStatus, dialog, which);
            });
            // A null listener means the negative button only dismisses the dialog.
            builder.setNegativeButton(getString(R.string.action_cancel), null);
            builder.create().show();
        }
    }


    @Override
    public void onSubmitted(String errorInfo) {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }


    /**
     * 工单状态更新成功
     *
     * @param task 工单详情 数据模型
     */
    @Override
    public void onDetailLoaded(WorkOrderInfo task) {
        // Statuses 2 and 4 take the order off the list, and any other status replaces it at the
        // remembered position. Only the shown list and allOrders change, so the tab counts and the
        // other lists keep their values until the next load.
        List<WorkOrderInfo> shownOrders = adapter.getData();
        if (task.getOrderStatus() == 2 || task.getOrderStatus() == 4) {
            shownOrders.remove(selectedPosition);
            allOrders.remove(selectedOrder);
            adapter.notifyItemRemoved(selectedPosition);
        } else {
            shownOrders.set(selectedPosition, task);
            int allIndex = allOrders.indexOf(selectedOrder);
            if (allIndex >= 0) {
                allOrders.set(allIndex, task);
            }
            adapter.notifyItemChanged(selectedPosition);
        }
        loadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onDeleted(String errorInfo) {
        // Reloads quietly, without the loading dialog.
        requestOrders(false);
    }


    @Override
    public void onStatusChanged(String errorInfo) {
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }


    @Override
    public void onListLoaded(List<WorkOrderInfo> tasks) {
        loadingDialog.dismissAllowingStateLoss();
    }


    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        // Three specific codes get their own messages, and any other code shows a generic failure
        // toast.
        loadingDialog.dismissAllowingStateLoss();
        switch (errorCode) {
            case 0xf023:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_same));
                break;
            case 0xf024:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_invalid));
                break;
            case 0xf025:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_pre_process_not_finish));
                break;
            default:
                UiUtils.showToastInCenter(getString(R.string.operation_fail));

        }


    }
}
