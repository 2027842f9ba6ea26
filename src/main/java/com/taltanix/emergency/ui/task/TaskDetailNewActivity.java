/*
 * Shows one task's title, state, creation date, destination and detail. The data comes first from
 * the "taskInfo" parcelable extra and is replaced by a fresh server copy every time the screen
 * resumes. The toolbar "more" item toggles an overlay list with two entries. Entry 0 loads parent
 * tasks and opens the matching one in a new instance of this screen. Entry 1 loads incidents and
 * opens the matching incident detail. Server results arrive through listeners handed to the
 * TaskManager and IncidentManager singletons, so each listener is set before its load starts, and
 * the loading flag and dialog are shared between onResume and refreshTask's callbacks.
 */
package com.taltanix.emergency.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.blankj.utilcode.util.ViewUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.OptionListAdapter;
import com.taltanix.emergency.feature.incident.IncidentManager;
import com.taltanix.emergency.feature.task.IncidentListener;
import com.taltanix.emergency.feature.task.TaskManager;
import com.taltanix.emergency.ui.incident.IncidentDetailActivity;
import com.taltanix.emergency.ui.task.list.TaskListAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.IncidentInfo;
import com.taltanix.mpublic.bean.TaskInfo;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/emergency/activity/task/detailNew")
public class TaskDetailNewActivity extends BaseToolbarActivity {

    private TextView nameText;
    private TextView stateText;
    /**
     * Package-private so OperationButtonClickListener can hide it directly through its activity
     * reference.
     */
    LinearLayout operationLayout;
    private TextView createTimeText;
    private TextView destinationText;
    private TextView detailsText;
    /**
     * Read by FeedbackClickListener through getActivity(), and replaced on the UI thread whenever
     * refreshTask succeeds.
     */
    private TaskInfo taskInfo;
    private LoadErrorDialog loadingDialog;
    /**
     * True from the moment onResume shows the dialog until either refresh callback clears it, so a
     * resume during a pending load does not show a second dialog.
     */
    private boolean loading;
    /**
     * Built at field initialisation so it already exists when setupOperationList attaches it; it
     * holds this activity so it can reach operationLayout.
     */
    private View.OnClickListener operationClickListener = new OperationButtonClickListener(this);

    /**
     * taskInfo must be read before setupOperationList, which captures the parent id and event id
     * at this moment, so a later refresh does not change what the overlay entries open.
     */
    private void initViews() {
        taskInfo = getIntent().getParcelableExtra("taskInfo");
        nameText = (TextView) findViewById(R.id.tv_task_detail_name);
        createTimeText = (TextView) findViewById(R.id.tv_task_detail_createTime);
        stateText = (TextView) findViewById(R.id.tv_task_detail_state);
        setupOperationList(taskInfo.getParentId(), taskInfo.getAssociateEventID());
        destinationText = (TextView) findViewById(R.id.tv_task_detail_destition);
        detailsText = (TextView) findViewById(R.id.tv_task_detail_details);
        findViewById(R.id.btn_task_detail_feedback).setOnClickListener(new FeedbackClickListener());
        nameText.setText(taskInfo.getTitle());
        // The numeric state is turned into display text by the TaskListAdapter singleton, the same
        // mapping refreshTask uses.
        stateText.setText(TaskListAdapter.getInstance().getStateText(taskInfo.getState()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // createTime is taken as epoch milliseconds and shown as year/month/day in the device's
        // default time zone.
        Date date = new Date(taskInfo.getCreateTime());
        String timeData = format.format(date);
        createTimeText.setText(timeData);
        destinationText.setText(taskInfo.getDestination());
        detailsText.setText(taskInfo.getDetail());
        // Only created here; onResume, which runs after onCreate, is what shows it.
        loadingDialog = new LoadErrorDialog();
        loading = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity_detail);
        setTitleRes(R.string.as_task_detail);
        // Runs after setContentView because every findViewById in initViews needs the inflated
        // layout.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.emergency_menu_task_detail_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The same item both opens and closes the overlay; the overlay itself also closes on its
        // own click or after an entry is chosen.
        if(item.getItemId() == R.id.action_task_more) {
            if(operationLayout.getVisibility() == View.GONE) {
                operationLayout.setVisibility(View.VISIBLE);
            } else {
                operationLayout.setVisibility(View.GONE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown only when no load is pending, but a refresh is requested on every
        // resume regardless.
        if(!loading) {
            loading = true;
            loadingDialog.show(getFragmentManager(), "");
            loadingDialog.setCancelable(true);
            loadingDialog.showLoading(getResources().getString(R.string.common_loading));
        }
        if(taskInfo != null) {
            refreshTask(taskInfo.getId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TaskManager.getInstance().setCallback(null);
    }

    private void setupOperationList(String id, String eventID) {
        List<String> optionList = new ArrayList<>();
        // Insertion order fixes the positions that OperationItemClickListener switches on: 0 is
        // the parent task entry, 1 the associated event entry.
        optionList.add(getString(R.string.Parent_task));
        optionList.add(getString(R.string.look));
        operationLayout = (LinearLayout) findViewById(R.id.task_operation);
        // A tap on the overlay background goes to OperationButtonClickListener, which hides the
        // overlay.
        operationLayout.setOnClickListener(operationClickListener);
        ListView listView = (ListView) findViewById(R.id.lv_task_operation);
        listView.setOnItemClickListener(new OperationItemClickListener(id, eventID));
        listView.setAdapter(new OptionListAdapter(optionList, this, null, false,
                -1, null, getResources().getColor(R.color.white)));
    }

    /**
     * Carries the parent id and event id captured when the list was set up.
     */
    private class OperationItemClickListener implements AdapterView.OnItemClickListener {

        private String parent_id;
        private String eventID;

        public OperationItemClickListener(String id, String eventID) {
            this.parent_id = id;
            this.eventID = eventID;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The overlay closes before any action, so it is hidden even when only a toast
            // follows.
            operationLayout.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    System.out.println(parent_id);
                    // Both an empty and a null parent id fall through to the "no parent task"
                    // toast; only a non-empty id starts the parent lookup.
                    if(!"".equals(parent_id)) {
                        if(parent_id != null) {
                            openParentTask(parent_id);
                            return;
                        }
                    }
                    UiUtils.showCenterToast(getString(R.string.no_parent_task));
                    break;
                case 1:
                    openAssociatedEvent(eventID);
                    break;
                default:
                    break;
            }
        }
    }

    class FeedbackClickListener implements View.OnClickListener {
        /**
         * Built once when the class loads and reused as the static description of onClick for
         * every join point.
         */
        private static JoinPoint.StaticPart clickPart = null;

        static {
            initClickPart();
        }

        private FeedbackClickListener() {}

        private static void initClickPart() {
            Factory factory;
            clickPart = (factory = new Factory("SourceFile", FeedbackClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.taltanix.emergency.ui.task.TaskDetailNewActivity$FeedbackClickListener",
                    "android.view.View", "view", "", "void"), 298);
        }

        @Override
        public void onClick(View view) {
            // The click runs through AopClickAspect, which then invokes onFeedbackClicked
            JoinPoint point = Factory.makeJP(clickPart, this, this, view);
            AopClickAspect.aspectOf().beforePoint(point);
            AopClickAspect aspect = AopClickAspect.aspectOf();
            Object[] os = {this, view, point};
            // The closure carries this listener, the view and the join point, which the aspect
            // hands back to onFeedbackClicked.
            aspect.onViewClicked(new TaskDetailNewFeedbackClosure(os).linkClosureAndJoinPoint(69648));
        }

        static final void onFeedbackClicked(FeedbackClickListener listener, View view, JoinPoint point) {
            // A task in state 1 cannot get feedback and shows a toast; any other state opens
            // TaskFeedBackActivity with the task id under "taskId", the key that activity reads.
            if(listener.getActivity().taskInfo.state != 1) {
                Intent feedbackIntent = new Intent(listener.getActivity(), TaskFeedBackActivity.class);
                feedbackIntent.putExtra("taskId", listener.getActivity().taskInfo.getId());
                listener.getActivity().startActivity(feedbackIntent);
            } else {
                ToastUtils.showShort(R.string.task_not_confirmed_for_feedback);
            }
        }

        private TaskDetailNewActivity getActivity() {
            return TaskDetailNewActivity.this;
        }
    }

    /**
     * The listener is registered before the load starts so the result can reach openTaskDetail,
     * where taskId is also the id matched in the result list.
     */
    private void openParentTask(final String taskId) {
        TaskManager.getInstance().setTaskListener(result -> openTaskDetail(taskId, result));
        TaskManager.getInstance().loadParentTasks(taskId);
    }

    //打开任务对应的事件详情
    private void openAssociatedEvent(final String eventID) {
        // The listener removes itself on both success and failure, so each request leaves no
        // listener registered on IncidentManager.
        IncidentManager.getInstance().addIncidentListener(new IncidentListener() {
            @Override
            public void onIncidentsLoaded(ArrayList<IncidentInfo> result) {
                for (IncidentInfo info : result) {
                    Log.d("关联事件 外面 11",String.valueOf(eventID));
                    Log.d("关联事件 外面 22",String.valueOf(info.getId()));
                    // Every incident whose id equals eventID opens its own detail screen with the
                    // incident passed as "incidentInfo".
                    if(eventID != null && eventID.equals(info.getId())){
                        Intent openEvent = new Intent(TaskDetailNewActivity.this,IncidentDetailActivity.class);
                        openEvent.putExtra("incidentInfo",info);
                        startActivity(openEvent);
                    }
                }
                IncidentManager.getInstance().removeIncidentListener(this);
            }

            @Override
            public void onIncidentsFailed() {
                IncidentManager.getInstance().removeIncidentListener(this);
            }
        });
        IncidentManager.getInstance().loadIncidents(eventID);
    }

    //任务详情刷新
    private void refreshTask(String taskId){
        TaskManager.getInstance().setCallback(new TaskManager.TaskCallback() {
            @Override
            public void onTaskLoaded(final TaskInfo result) {
                // The update is posted to the UI thread because it writes to views.
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        taskInfo = result;
                        nameText.setText(taskInfo.getTitle());
                        stateText.setText(TaskListAdapter.getInstance()
                                .getStateText(taskInfo.getState()));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                        Date date = new Date(taskInfo.getCreateTime());
                        String timeData = format.format(date);
                        createTimeText.setText(timeData);
                        destinationText.setText(taskInfo.getDestination());
                        detailsText.setText(taskInfo.getDetail());
                        // dismissAllowingStateLoss lets the dialog close even if the result
                        // arrives after the activity state was saved.
                        loadingDialog.dismissAllowingStateLoss();
                        loading = false;
                    }
                });
            }

            @Override
            public void onTaskFailed() {
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismissAllowingStateLoss();
                        loading = false;
                    }
                });
            }
        });
        TaskManager.getInstance().loadTaskById(taskId);
    }

    //打开父任务详情
    private void openTaskDetail(String taskId, ArrayList<TaskInfo> result) {
        for (TaskInfo info : result) {
            if(taskId.equals(info.getId())) {
                // For example, a parent in state 1 is reported to the server as state 2 and set to
                // 2 locally; one already in state 4 is passed on unchanged.
                if(info.state != 2
                        && info.state != 4
                        && info.state != 8
                        && info.state != 16) {
                    ServerApi.getInstance().updateTaskState(2,
                            info.getId(), TaskListAdapter.defaultResultListener);
                    info.setState(2);
                }
                // Opens another instance of this screen with the possibly updated info, so the
                // shown state matches what was sent to the server.
                Intent intent = new Intent(TaskDetailNewActivity.this, TaskDetailNewActivity.class);
                intent.putExtra("taskInfo", info);
                startActivity(intent);
            }
        }
    }
}
