/*
 * Shows the user's work orders in three tabs (all, started, waiting). The orders come from
 * WorkOrderListLoader, and onAssignmentsLoaded splits them by state into allList, startedList and
 * waitingList, putting each list's count in its tab title. A search box filters the current tab's
 * list on the main thread and posts the matches to the adapter. Row buttons open
 * confirmation dialogs, and the chosen next state is sent through WorkOrderDetailLoader;
 * onAssignment then updates or removes the row remembered in selectedPosition. onCreate must bind
 * the views and build the dialog and both loaders before the first loadWorkOrders call, and a
 * RefreshWorkOrderEvent reloads the list silently.
 */
package com.taltanix.emergency.ui.assignment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.TabEntity;
import com.taltanix.emergency.feature.callback.AssignmentCallback;
import com.taltanix.emergency.feature.callback.ListCallback;
import com.taltanix.emergency.feature.callback.ProgressCallback;
import com.taltanix.emergency.feature.callback.RecordCallback;
import com.taltanix.emergency.feature.mission.net.WorkOrderDetailLoader;
import com.taltanix.emergency.feature.mission.net.WorkOrderListLoader;
import com.taltanix.emergency.ui.assignment.adapter.WorkOrderAllListAdapter;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.AssignmentInfo;
import com.taltanix.mpublic.bean.event.RefreshWorkOrderEvent;
import com.taltanix.sdk.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 所有工单列表
 */
@Route(path = "/emergency/activity/assignment")
public class WorkOrderAllTaskDetailActivity extends BaseActivity implements AssignmentCallback, ListCallback {

    private static final Logger logger = LoggerFactory.getLogger(WorkOrderAllTaskDetailActivity.class);
    /**
     * The order of tabs here fixes indexes 0, 1 and 2, which every switch on the current tab maps
     * to allList, startedList and waitingList; the tab loops are bounded by this array's length.
     */
    private int[] tabTitles = new int[]{R.string.txt_all, R.string.txt_starting, R.string.live_wait};
    private int[] tabIcons = new int[]{R.drawable.emergency_ic_work_all, R.drawable.emergency_ic_work_doing, R.drawable.emergency_ic_work_init, R.drawable.emergency_ic_work_wait_follow};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private CommonTabLayout tabLayout;
    private RecyclerView recyclerView;
    private WorkOrderAllListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private boolean refreshing;
    private RecordCallback listPresenter;
    private LoadErrorDialog loadingDialog;
    /**
     * selectedPosition and selectedInfo are set when a row button is tapped and read back in
     * onAssignment to find the row to update, so they must not change before the status result
     * arrives.
     */
    private int selectedPosition;
    private AssignmentInfo selectedInfo;
    private ProgressCallback statusPresenter;
    TextView clearText;
    /**
     * Subscription of the search filter that is running now; it is disposed on every text change
     * so that a slower earlier search cannot overwrite newer results.
     */
    private Disposable searchDisposable;
    EditText searchEdit;
    /**
     * Each load in onAssignmentsLoaded replaces these lists with new instances, so code that shows
     * them hands the current reference to the adapter through setNewData.
     */
    List<AssignmentInfo> allList = new ArrayList<AssignmentInfo>();
    List<AssignmentInfo> startedList = new ArrayList<AssignmentInfo>();
    List<AssignmentInfo> waitingList = new ArrayList<AssignmentInfo>();

    /**
     * 初始化tab  全部  进行中  待接单
     */
    private void initTabs() {
        // Builds the first tab entries without counts; onAssignmentsLoaded later rebuilds them
        // with the count appended.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(activity.getResources().getString(tabTitles[i]), tabIcons[i], tabIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        // Swaps each icon container's centre-in-parent rule for centre-horizontal, which drops the
        // vertical centring; the cast requires the container's layout params to be
        // RelativeLayout.LayoutParams.
        for (int i = 0; i < tabEntities.size(); i++) {
            View v = (View) tabLayout.getIconView(i).getParent();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            v.setLayoutParams(params);
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clearing the search text drops any filter from the old tab, and the text watcher
                // then reacts to the empty text.
                searchEdit.setText("");
                switch (position) {
                    case 0:
                        adapter.setNewData(allList);
                        break;
                    case 1:
                        adapter.setNewData(startedList);
                        break;
                    case 2:
                        adapter.setNewData(waitingList);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 刷新当前tab的数据列表
     */
    private void refreshListByTab(){
        // Mirrors onTabSelect but reads the tab from the layout, so it can run after a load or
        // when the search text is emptied; an index outside 0 to 2 leaves the adapter unchanged.
        switch (tabLayout.getCurrentTab()) {
            case 0:
                adapter.setNewData(allList);
                break;
            case 1:
                adapter.setNewData(startedList);
                break;
            case 2:
                adapter.setNewData(waitingList);
                break;
        }
    }

    /**
     * 搜索板块
     */
    private void initSearch() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cancels the previous filter run before starting another, so only results for the
            // latest text reach the adapter.
            if(searchDisposable!=null){
                searchDisposable.dispose();
            }
                final String filter = searchEdit.getText().toString();
                // Empty text restores the current tab's unfiltered list instead of filtering by an
                // empty string.
                if (TextUtils.isEmpty(filter)) {
                    clearText.setVisibility(View.INVISIBLE);
                    refreshListByTab();  //刷新tab的数据列表
                } else {
                    clearText.setVisibility(View.VISIBLE);
                    // The emitter reads the current tab on the main thread and keeps items whose
                    // title, detail or task type name contains the text as a case-sensitive
                    // substring; for filter "pump", an item titled "Water pump check" is kept and
                    // one titled "Pump" is not.
                    Observable.create((ObservableEmitter<List<AssignmentInfo>> emitter) ->{
                                int currentTab = tabLayout.getCurrentTab();
                                List<AssignmentInfo> list = new ArrayList<AssignmentInfo>();
                                List<AssignmentInfo> newList = new ArrayList<AssignmentInfo>();
                                switch (currentTab) {
                                    case 0:
                                        list = allList;
                                        break;
                                    case 1:
                                        list = startedList;
                                        break;
                                    case 2:
                                        list = waitingList;
                                        break;
                                }
                                for (AssignmentInfo assignmentInfo : list) {
                                    if (assignmentInfo.getTitle().contains(filter) || assignmentInfo.getDetail().contains(filter) || assignmentInfo.getTaskTypeName().contains(filter)) {
                                        newList.add(assignmentInfo);
                                    }
                                }
                                emitter.onNext(newList);
                            }
                            ).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<AssignmentInfo>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Stored as soon as the subscription starts, so the next
                                    // keystroke can dispose this run.
                                    searchDisposable = d;
                                }

                                @Override
                                public void onNext(List<AssignmentInfo> value) {
                                    adapter.setNewData(value);
                                }

                                @Override
                                public void onError(Throwable e) {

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

        // The clear button goes through ClearClickListener, which empties the text and hides the
        // button.
        clearText.setOnClickListener(new ClearClickListener(this));
    }

    private void initRecyclerView() {
        refreshLayout = findViewById(R.id.srl_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green, R.color.google_red, R.color.google_yellow);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with the blocking loading dialog; onAssignmentsLoaded or
                // onFailure stops the spinner.
                refreshing = true;
                loadWorkOrders(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts on the empty allList; rows appear once onAssignmentsLoaded pushes
        // data through refreshListByTab.
        adapter = new WorkOrderAllListAdapter(allList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // position indexes adapter.getData(), the list currently shown, which may be a tab
                // list or a search result.
                if (viewId == R.id.tv_action_button) {
                    // The row and its position are remembered for onAssignment, which applies the
                    // returned order to that row.
                    WorkOrderAllTaskDetailActivity.this.selectedInfo = (AssignmentInfo) WorkOrderAllTaskDetailActivity.this.adapter.getData().get(position);
                    WorkOrderAllTaskDetailActivity.this.selectedPosition = position;
                    showStatusDialog(WorkOrderAllTaskDetailActivity.this.selectedInfo);
                } else if (viewId == R.id.tv_pause_button) {
                    WorkOrderAllTaskDetailActivity.this.selectedInfo = (AssignmentInfo) WorkOrderAllTaskDetailActivity.this.adapter.getData().get(position);
                    WorkOrderAllTaskDetailActivity.this.selectedPosition = position;
                    showPauseOrResumeDialog(WorkOrderAllTaskDetailActivity.this.selectedInfo);
                } else if (viewId == R.id.tv_report) {
                    Bundle bundle = new Bundle();
                    // The report button opens the feedback list for this order, passing its id
                    // under work_order_id.
                    bundle.putLong("work_order_id", ((AssignmentInfo) WorkOrderAllTaskDetailActivity.this.adapter.getData().get(position)).getId());
                    WorkOrderFeedbackListNewActivity.start(activity, bundle);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the keyboard once a scroll step moves more than 5 pixels vertically, so
                // small jitters while typing do not close it.
                if (Math.abs(dy) > 5) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_order_activity_all_task_detail);
        // Views are bound first because the listeners installed by initSearch, initRecyclerView
        // and initTabs use them.
        findViewById(R.id.back).setOnClickListener(new AllTaskBackClickListener(this));
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_1);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        searchEdit = (EditText) findViewById(R.id.et_search);
        clearText = (TextView) findViewById(R.id.tv_clear_text);
        initSearch();
        initRecyclerView();
        loadingDialog = new LoadErrorDialog();
        initTabs();
        // Both loaders get this activity as their callback; they and loadingDialog must exist
        // before loadWorkOrders, which uses them.
        listPresenter = new WorkOrderListLoader(this);
        statusPresenter = new WorkOrderDetailLoader(this);
        loadWorkOrders(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWorkOrder(RefreshWorkOrderEvent event) {
        // Reloads without the loading dialog, so an event from elsewhere refreshes the list in the
        // background.
        loadWorkOrders(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showMessage(String message) {
        // Closes any loading dialog and shows the fixed detail-load failure text.
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * 加载成功
     * @param data 工单列表
     */
    @Override
    public void onAssignmentsLoaded(List<AssignmentInfo> data) {
        // Stops both progress indicators, because both the dialog-showing load and pull-to-refresh
        // end here.
        loadingDialog.dismissAllowingStateLoss();
        refreshLayout.setRefreshing(false);
        tabEntities.clear();
        allList = new ArrayList<AssignmentInfo>();
        startedList = new ArrayList<AssignmentInfo>();
        waitingList = new ArrayList<AssignmentInfo>();
        // Clearing the search box means the new data is shown unfiltered.
        searchEdit.setText("");

        // Splits by state: 1 or 5 go to startedList, 0 or 3 go to waitingList, and any other state
        // appears only in allList; states [0, 1, 2, 3, 5] give started 2, waiting 2 and all 5.
        for (AssignmentInfo a:data) {
            if (a.getState() == 1 || a.getState() == 5) {
                startedList.add(a);
            } else if (a.getState() == 0 || a.getState() == 3) {
                waitingList.add(a);
            }
        }
        allList.addAll(data);

        // Rebuilds every tab title with its count after a space, so the all tab reads its title
        // followed by " 5", and hands the new entries to the tab layout.
        for (int i = 0; i < tabTitles.length; i++) {
            int mCount = 0;
            switch (i) {
                case 0:
                    mCount = allList.size();
                    break;
                case 1:
                    mCount = startedList.size();
                    break;
                case 2:
                    mCount = waitingList.size();
                    break;
            }
            tabEntities.add(new TabEntity(activity.getResources().getString(tabTitles[i]) + " " + mCount, tabIcons[i], tabIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        // Shows the freshly split list that matches the selected tab.
        refreshListByTab();
    }

    /**
     * 加载失败
     * @param msg 错误信息
     */
    @Override
    public void onFailure(String msg) {
        // Stops both indicators, since either load path can end here, and leaves the lists already
        // shown in place.
        refreshLayout.setRefreshing(false);
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_list_fail));
    }

    /**
     * 显示暂停任务或继续任务对话框
     */
    private void showPauseOrResumeDialog(AssignmentInfo info) {
        String dialogTitle = "";
        boolean needNext = false;
        int nextStatus = 0;
        // State 1 offers a pause to state 5, and state 5 offers a start back to state 1; any other
        // state is only logged and no dialog appears.
        if (info.getState() == 1) {
            needNext = true;
            nextStatus = 5;
            dialogTitle = getString(R.string.whether_paused_task);
        } else if (info.getState() == 5) {
            needNext = true;
            nextStatus = 1;
            dialogTitle = getString(R.string.whether_start_task);
        } else {
            logger.error("responsible work order status error, the status = " + info.getState());
        }
        if (needNext) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(dialogTitle);
            // Copied into an effectively final local so the button lambda can capture it.
            int finalNextStatus = nextStatus;
            builder.setPositiveButton(getString(R.string.sure), (dialogInterface, i) -> {
                submitPauseOrResume(info, finalNextStatus, dialogInterface, i);
            });
            builder.setNegativeButton(getString(R.string.action_cancel), null);
            builder.create().show();
        }
    }

    /**
     * 更改暂停或开始任务的状态
     * @param info 工单列表的单个工单
     * @param status 即将修改成的状态值
     * @param dialogInterface 对话框
     */
    private void submitPauseOrResume(AssignmentInfo info, int status, DialogInterface dialogInterface, int i) {
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.processing));
        // The non-cancelable loading dialog stays up until a callback such as onAssignment,
        // onResult or onError dismisses it.
        statusPresenter.onProgressStep(info.getId(), status);
    }

    /**
     * 更新工单状态的结果
     * @param code 结果码
     * @param msg 错误提示原因
     */
    @Override
    public void onResult(int code, String msg) {
        loadingDialog.dismissAllowingStateLoss();
        // Each of the three known codes picks its own message; every other code gets the generic
        // operation-failed text.
        switch (code) {
            case 0xF023:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_same));
                break;
            case 0xF024:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_invalid));
                break;
            case 0xF025:
                UiUtils.showToastInCenter(getString(R.string.error_update_status_pre_process_not_finish));
                break;
            default:
                //异常   工单状态更新失败
                UiUtils.showToastInCenter(getString(R.string.operation_fail));
                break;
        }
    }

    /**
     * 修改工单状态
     */
    private void submitStatusChange(AssignmentInfo info, int status, DialogInterface dialogInterface, int i) {
        // Same request path as submitPauseOrResume: it blocks input with a non-cancelable dialog,
        // then sends the order id and the target state.
        loadingDialog.show(getFragmentManager(), "");
        loadingDialog.setCancelable(false);
        loadingDialog.showLoading(getString(R.string.processing));
        statusPresenter.onProgressStep(info.getId(), status);
    }

    private void loadWorkOrders(boolean loading) {
        //需要时显示加载框
        if (loading) {
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getString(R.string.common_loading));
        }

        // Asks the list loader for orders, passing "0,1,3" as the last argument; the result comes
        // back through this activity's callbacks.
        listPresenter.onSaved("0", "0", 0, 0, "", "0"+","+"1"+","+"3");
    }

    /**
     * 工单状态更新后刷新对应条目
     */
    @Override
    public void onAssignment(AssignmentInfo info) {
        // States 2 and 4 remove the remembered row from the shown list and animate the removal; any other
        // state replaces the row in place, so with selectedPosition 3 and returned state 5, row 3
        // is redrawn.
        if (info.getState() == 2 || info.getState() == 4) {
            adapter.getData().remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
        } else {
            adapter.getData().set(selectedPosition,info);
            adapter.notifyItemChanged(selectedPosition);
        }
        loadingDialog.dismissAllowingStateLoss();
    }

    /**
     * 显示修改工单状态的对话框
     */
    private void showStatusDialog(AssignmentInfo info) {
        boolean needNext = false;
        String dialogTitle = "";
        int nextStatus = 0;
        // The order of checks matters: state 0 with deal type 3 must be caught before the plain
        // state 0 branch so that it goes straight to state 1 rather than 3; states 1 and 5 lead to
        // state 2.
        if (info.getState() == 3 || (info.getState() == 0 && info.getDealType() == 3)) {
            needNext = true;
            dialogTitle = getString(R.string.whether_start_task);
            nextStatus = 1;
        } else if (info.getState() == 0) {
            needNext = true;
            dialogTitle = getString(R.string.whether_confirm_task);
            nextStatus = 3;
        } else if (info.getState() == 1 || info.getState() == 5) {
            needNext = true;
            dialogTitle = getString(R.string.whether_carry_out_task);
            nextStatus = 2;
        } else if (info.getState() == 2) {
            UiUtils.showToastInCenter(getString(R.string.task_completed_invalid_operation));
        } else if (info.getState() == 4) {
            UiUtils.showToastInCenter(getString(R.string.task_revoked_invalid_operation));
        } else {
            logger.error("responsible work order status error, the status = " + info.getState());
        }
        if (needNext) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(dialogTitle);
            int finalNextStatus = nextStatus;
            builder.setPositiveButton(getString(R.string.sure), (dialogInterface, i) -> {
                submitStatusChange(info, finalNextStatus, dialogInterface, i);
            });
            builder.setNegativeButton(getString(R.string.action_cancel), null);
            builder.create().show();
        }
    }

    @Override
    public void onError(String msg) {
        // Closes the blocking dialog opened by a load or status submit and reports the detail-load
        // failure.
        loadingDialog.dismissAllowingStateLoss();
        UiUtils.showToastInCenter(getString(R.string.load_work_order_detail_fail));
    }

    @Override
    public void onAssignments(List<AssignmentInfo> info) {
        // Only closes the loading dialog; the list is not changed here.
        loadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(String msg) {
        // Reloads the whole list with the loading dialog shown.
        loadWorkOrders(true);
    }
}
