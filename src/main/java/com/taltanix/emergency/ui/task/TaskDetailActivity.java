/*
 * Shows one task's details and the actions on it. The TaskInfo from the "taskInfo" extra fills the
 * views at once, and every resume reloads the task by id through TaskManager, repaints the views
 * and closes the loading dialog. The toolbar menu toggles an operation panel with two entries. The
 * parent-task entry loads the parent list, marks the parent as state 2 when needed and opens
 * another TaskDetailActivity for it. The related-event entry waits for EventTypeManager to load
 * events and opens EventDetailActivity for the matching id. The feedback button opens
 * TaskFeedBackActivity unless the task is in state 1.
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
import com.blankj.utilcode.util.ViewUtils;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.base.widget.OptionListAdapter;
import com.taltanix.emergency.feature.event.EventTypeManager;
import com.taltanix.emergency.feature.task.EventListener;
import com.taltanix.emergency.feature.task.TaskManager;
import com.taltanix.emergency.ui.event.EventDetailActivity;
import com.taltanix.emergency.ui.task.list.TaskListAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.EventInfo;
import com.taltanix.mpublic.bean.TaskInfo;
import com.taltanix.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;

@Route(path = "/emergency/activity/task/detail")
public class TaskDetailActivity extends BaseToolbarActivity {

    private TextView nameView;
    private TextView createTimeView;
    private TextView stateView;
    private TextView destinationView;
    private TextView detailsView;
    /**
     * Starts as the intent's copy and is replaced by each successful loadTask; feedback always
     * uses the current value.
     */
    private TaskInfo task;

    private void initViews() {
        Intent intent = getIntent();
        // This must come first, because the menu ids and initial view values below all read task.
        task = intent.getParcelableExtra("taskInfo");
        nameView = (TextView)findViewById(R.id.tv_task_detail_name);
        createTimeView = (TextView)findViewById(R.id.tv_task_detail_createTime);
        stateView = (TextView)findViewById(R.id.tv_task_detail_state);
        // The parent and event ids are captured here from the intent copy, so later reloads of
        // task do not change what the operation menu opens.
        setupOperationMenu(task.getParentId(),task.getAssociateEventID());
        destinationView = (TextView)findViewById(R.id.tv_task_detail_destition);
        detailsView = (TextView)findViewById(R.id.tv_task_detail_details);
        findViewById(R.id.btn_task_detail_feedback).setOnClickListener(new FeedbackClickListener());

        nameView.setText(task.getTitle());
        stateView.setText(TaskListAdapter.getInstance().getStateText(task.getState()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // createTime is read as epoch milliseconds and shown as year/month/day without a time.
        Date date = new Date(task.getCreateTime());
        createTimeView.setText(sdf.format(date));
        destinationView.setText(task.getDestination());
        detailsView.setText(task.getDetail());
        // Created here so that onResume, which always runs after onCreate, finds a dialog to show.
        loadingDialog = new LoadErrorDialog();
        loading = false;


    }
    private void openRelatedEvent(String associateEventID) {

        // The listener is registered before loadRelatedEvents is called so a quick result is not
        // missed. It removes itself in both callbacks, so it serves exactly one load.
        EventTypeManager.getInstance().addEventListener(new EventListener() {
            @Override
            public void onEventsLoaded(ArrayList<EventInfo> events) {
                for(EventInfo event : events){
                    Log.d("关联事件 外面 11" , String.valueOf(associateEventID));
                    Log.d("关联事件 外面 22" , event.getId());
                    // Every event with a matching id starts an EventDetailActivity; if none
                    // matches, nothing opens and no message appears.
                    if(associateEventID != null && associateEventID.equals(event.getId())){
                        Intent intent = new Intent(TaskDetailActivity.this, EventDetailActivity.class);
                        intent.putExtra("eventInfo", event);
                        startActivity(intent);
                    }
                }
                EventTypeManager.getInstance().removeEventListener(this);
            }
            @Override
            public void onEventsFailed() {
                EventTypeManager.getInstance().removeEventListener(this);
            }
        });

        EventTypeManager.getInstance().loadRelatedEvents(associateEventID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity_detail);
        setTitleRes(R.string.as_task_detail);
        initViews();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.emergency_menu_task_detail_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_task_more){
            // Any visibility other than GONE, including INVISIBLE, hides the panel.
            if(operationMenu.getVisibility() == View.GONE) {
                operationMenu.setVisibility(View.VISIBLE);
            }else{
                operationMenu.setVisibility(View.GONE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loading) {
            loading = true;
            loadingDialog.show(getFragmentManager(),"");
            // Unlike the list screen, this dialog is cancelable, so the user can dismiss it while
            // the task reloads.
            loadingDialog.setCancelable(true);
            loadingDialog.showLoading(getResources().getString(R.string.common_loading));
        }
        // Without a task there is no id to reload, so the dialog stays open until the user cancels
        // it.
        if(task != null)
            loadTask(task.getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TaskManager.getInstance().setCallback(null);
    }

    private LoadErrorDialog loadingDialog;
    private boolean loading;

    private void loadParentTask(final String id){
        // The listener is set before the load starts; updateTaskState searches the returned list
        // for the parent's id.
        TaskManager.getInstance().setTaskListener(list -> updateTaskState(id, list));
        TaskManager.getInstance().loadParentTasks(id);
    }

    private void loadTask(String id){
        TaskManager.getInstance().setCallback(new TaskManager.TaskCallback() {
            @Override
            public void onTaskLoaded(TaskInfo info) {
                // View updates are posted to the UI thread because the callback is not assumed to
                // arrive on it.
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        task = info;
                        nameView.setText(task.getTitle());
                        stateView.setText(TaskListAdapter.getInstance().getStateText(task.getState()));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        Date date = new Date(task.getCreateTime());
                        createTimeView.setText(sdf.format(date));
                        destinationView.setText(task.getDestination());
                        detailsView.setText(task.getDetail());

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
        TaskManager.getInstance().loadTaskById(id);
    }
    /**
     * The field initializer passes this activity, so the listener can reach operationMenu once
     * setupOperationMenu has assigned it.
     */
    private View.OnClickListener operationClickListener = new OperationClickListener(this);

    /**
     * Package-visible so OperationClickListener can hide it.
     */
    LinearLayout operationMenu;
    private void setupOperationMenu(final String parentId,final String associateEventID) {

        // Order matters: index 0 is the parent task and index 1 the related event, matching the
        // positions handled in OperationItemClickListener.
        List<String> array = new ArrayList<>();
        array.add(getString(R.string.Parent_task));
        array.add(getString(R.string.look));

        operationMenu = (LinearLayout) findViewById(R.id.task_operation);

        operationMenu.setOnClickListener(operationClickListener);

        ListView list = (ListView) findViewById(R.id.lv_task_operation);
        list.setOnItemClickListener(new OperationItemClickListener(parentId,associateEventID));
        OptionListAdapter mMenuAdapter = new OptionListAdapter(array,this,null,false, -1, null,getResources().getColor(R.color.white));
        list.setAdapter(mMenuAdapter);
    }

    private class OperationItemClickListener implements android.widget.AdapterView.OnItemClickListener{
        private String parentId;
        private String eventId;
        public OperationItemClickListener(String parentId,String eventId){
            this.parentId = parentId;
            this.eventId = eventId;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The panel is hidden first, so it closes whichever entry is chosen; positions other
            // than 0 and 1 only hide it.
            operationMenu.setVisibility(View.GONE);
            switch (position){
                case 0://如果有父任务，打开父任务
                    System.out.println(parentId);
                    // Both a null and an empty id count as having no parent, which shows a toast
                    // instead of loading.
                    if(!"".equals(parentId) && parentId!= null) {
                        loadParentTask(parentId);
                    }else{
                        UiUtils.showCenterToast(getString(R.string.no_parent_task));
                    }
                    break;
                case 1://查看关联事件
                    openRelatedEvent(eventId);
                    break;
            }
        }
    }

    class FeedbackClickListener implements  View.OnClickListener {

         @Override
         public void onClick(View v) {
             TaskDetailActivity.this.onFeedbackClick(v);
         }

        // Click body as TaskDetailFeedbackClosure runs it.
        static void onFeedbackClick(FeedbackClickListener listener, View v, JoinPoint joinPoint) {
            listener.onClick(v);
        }
    }
    private void onFeedbackClick(View v){
        // State 1 blocks feedback with a toast; every other state, including unknown ones, opens
        // the feedback screen with only the task id.
        if(task.state != 1) {
            Intent i = new Intent(this, TaskFeedBackActivity.class);
            i.putExtra("taskId", task.getId());
            startActivity(i);
        }else {
            ToastUtils.showShort(R.string.task_not_confirmed_for_feedback);
        }

    }

    /**
     * Receives the raw list from the TaskManager listener and casts each element to TaskInfo. For
     * the entry whose id matches, a state outside 2, 4, 8 and 16 is sent to the server as 2 and
     * also set locally, so the new screen shows state 2 without waiting for the server. A detail
     * screen opens for every matching entry.
     */
    private void updateTaskState(String id, ArrayList events) {
        for(TaskInfo info : (ArrayList<TaskInfo>) events){
            if(id.equals(info.getId())){
                if(info.state != 2 && info.state != 4 && info.state != 8 && info.state != 16){
                    ServerApi.getInstance().updateTaskState(2,info.getId(),TaskListAdapter.defaultResultListener);
                    info.setState(2);
                }
                Intent i = new Intent(this, TaskDetailActivity.class);
                i.putExtra("taskInfo",info);
               startActivity(i);
            }
        }
    }

}
