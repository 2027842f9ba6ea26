/*
 * Shows the server's task list with pull-to-refresh and a live keyword filter. Every resume, every
 * pull-down and every EventBus message of type 8 or 9 calls loadTasks, which restarts paging at
 * page 0 with 50 tasks per page. requestListener appends each page to allTasks and uses the
 * response headers to request the next page until the last one arrives. The sorted list, minus
 * tasks in state 16, then becomes tasks and is run through the current search text. Filtering runs
 * on a throwaway thread, and a result reaches the adapter on the UI thread only if no newer search
 * has started, which the static searchSeq counter tracks.
 */
package com.taltanix.emergency.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.DropdownListView;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.ui.task.list.TaskListAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.TaskInfo;
import com.taltanix.mpublic.bean.xmpp.event.ReceiverMessageEvent;
import com.taltanix.mpublic.net.bean.NiuxinTaskListInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.HeadersResponse;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/emergency/activity/task")
public class TaskActivity extends BaseToolbarActivity {
    /**
     * Counter shared by all searches: each text change takes the next number, and any result
     * carrying an older number is dropped.
     */
    private static int searchSeq = 0;
    private DropdownListView listView;
    /** 任务的查询框  */
    private EditText searchEdit;
    private TaskListAdapter adapter;
    /**
     * Sorted tasks without those in state 16; this is the list every search filters.
     */
    private volatile List<TaskInfo> tasks = new ArrayList<>();
    private int page;
    /** True while a paging chain is waiting for responses. */
    private boolean chainRunning;
    /** Set when loadTasks is called during a running chain; the reload starts once it ends. */
    private boolean reloadPending;
    /**
     * Collects pages across one paging chain; loadTasks replaces it with a fresh list each time.
     */
    private List<TaskInfo> allTasks;
    /**
     * Sorted copy of allTasks that the removal loop walks while it removes entries from tasks, so
     * the loop never changes the list it iterates.
     */
    private List<TaskInfo> lastTaskList =new ArrayList<>();
    //初始化视图控件
    private void initViews() {
        //初始化查询控件
        searchEdit = findViewById(R.id.et_task_search);
        searchEdit.addTextChangedListener(searchWatcher);
        //初始化listView
        listView = findViewById(R.id.task_list);
        adapter = new TaskListAdapter(this);
        listView.setAdapter(adapter);
        loadingDialog = new LoadErrorDialog();
        loading = false;
        listView.setOnItemClickListener((parent, view, position, id) -> TaskActivity.this.onTaskItemClick(parent, view, position, id));
        listView.setOnRefreshListenerHead(refreshListener);
    }

    private OnRequestResultListener requestListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> result, NiuxinResultInfo resultInfo) {
            // A null resultInfo means no parsed result, so the final else branch clears the
            // loading state and shows a connection-failure toast.
            if(resultInfo!=null){
                Log.d("加载任务列表  ，结果 ",result.getResult());

            NiuxinTaskListInfo taskListInfo = (NiuxinTaskListInfo) resultInfo;

            Log.d(TaskActivity.class.getName(),"taskListInfo.data.size() :"+(taskListInfo.data != null ? taskListInfo.data.size() : 0));

            // If data is null and the status code is -1, the pull-down header closes early and a
            // toast appears; paging then stops because the next-page check needs data.
            if(taskListInfo.data != null) {
                allTasks.addAll(taskListInfo.data );
            } else if(resultInfo.status != null && resultInfo.status.code == -1){
                listView.onRefreshCompleteHeader();
                UiUtils.showCenterToast(getString(R.string.temporarily_unavailable));
            }

            int totalpages = 0 ;
            int currentPage;
            HeadersResponse headersResponse = result.getHeaders();
            // A missing or non-numeric header makes parsing throw. currentPage then becomes 0 and
            // totalpages keeps whatever was parsed before the failure, which is 0 if the first
            // header failed, so usually no further page is requested.
            try {
                totalpages = Integer.parseInt(headersResponse.getHeaders().get("x-total-pages"));
                currentPage = Integer.parseInt(headersResponse.getHeaders().get("x-page"));
            }catch (Exception e){
                logger.error("get task list headersResponse getHeaders() throw out an exception",e);
                currentPage = 0;
            }

            //还有下一页时继续加载
            if(taskListInfo.data != null && (totalpages > ++currentPage) ){
                ServerApi.getInstance().getTaskList(currentPage, 50, requestListener);
                Log.d("page : ",""+page);
            } else if(resultInfo.status != null && resultInfo.status.code == 0) {
                //排序
                Collections.sort(allTasks);

                List<TaskInfo> newTasks = new ArrayList<>(allTasks);

                lastTaskList.clear();

                lastTaskList.addAll(allTasks);

                Log.d("lastTaskList -- 大小--  "  , ""+allTasks.size());

                //从tasks中删除状态为16的任务
                for (TaskInfo taskInfo : lastTaskList) {
                    System.out.println("id:"+taskInfo.getId()+"-state:"+taskInfo.getState()+"-title: "+taskInfo.getTitle()+"-parentId:"+taskInfo.getParentId()+"-associateEventID:"+taskInfo.getAssociateEventID());
                    if(taskInfo.getState() == 16){
                        newTasks.remove(taskInfo);
                    }
                }

                tasks = newTasks;
                loadingDialog.dismissAllowingStateLoss();
                loading = false;
                // Re-applies the trimmed search text so the adapter gets the new list; the adapter
                // is only ever updated through this search path.
                onSearchTextChanged(searchEdit.getText().toString().trim());
                listView.onRefreshCompleteHeader();
                endChain();
            } else {
                loadingDialog.dismissAllowingStateLoss();
                loading = false;
                listView.onRefreshCompleteHeader();
                endChain();
            }

        }else{
                loadingDialog.dismissAllowingStateLoss();
                loading = false;
                listView.onRefreshCompleteHeader();
                UiUtils.showCenterToast(getString(R.string.live_connect_fail));
                endChain();
            }

        }
    };

    private LoadErrorDialog loadingDialog;
    private boolean loading;

    private DropdownListView.OnRefreshListener refreshListener = () -> TaskActivity.this.onRefresh();

    // 下拉刷新方法，调用接口加载最新的任务数据
    private void onRefresh() {

        Log.d("11111 刷新任务", "刷新任务");
        loadTasks();

    }

    /**
     * Starts a new paging chain at page 0 with 50 tasks per page; requestListener receives the
     * result and continues the chain. If a chain is already running, the new one starts after it.
     */
    private void loadTasks() {
        if (chainRunning) {
            reloadPending = true;
            return;
        }
        chainRunning = true;
        page  = 0;
        allTasks = new ArrayList<>();
        ServerApi.getInstance().getTaskList(page, 50, requestListener);

    }

    /** Ends the current paging chain and starts the reload requested while it ran, if any. */
    private void endChain() {
        chainRunning = false;
        if (reloadPending) {
            reloadPending = false;
            loadTasks();
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity_main);
        //初始化界面标题
        setTitleRes(R.string.group_control_my_as_task);
        //初始化视图控件
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown only when no load is running, so it never appears twice, but
        // loadTasks runs on every resume regardless; the final response or a failure resets
        // loading.
        if (!loading) {
            loading = true;
            loadingDialog.show(getFragmentManager(),"");
            loadingDialog.setCancelable(false);
            loadingDialog.showLoading(getResources().getString(R.string.common_loading));
        }
        loadTasks();
    }


    /**
     * Runs on the main thread; chat items of type 8 or 9 trigger a full reload and
     * all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskChange(ReceiverMessageEvent event) {
        int type = event.chatItemInfo.mType;
        if (type == 8 || type == 9) {
            loadTasks();
        }
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the raw text untrimmed, unlike the refresh path, which trims it.
            onSearchTextChanged(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Runs on the thread started by onSearchTextChanged. An empty key yields the tasks list itself
     * rather than a filtered copy. The seq check skips posting a result that a newer search has
     * already replaced.
     */
    private void filterTasks(String key, int seq) {
        List<TaskInfo> array;
        if (!TextUtils.isEmpty(key)) {
            array = filterByKeyword(key, tasks);
        } else {
            array = tasks;
        }
        if (seq == searchSeq) {
            runOnUiThread(() -> TaskActivity.this.showFilteredTasks(seq, array));
        }
    }

    private void onTaskItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskInfo info = (TaskInfo) parent.getItemAtPosition(position);
        // Tasks in state 2, 4, 8 or 16 are left alone; for any other state the server is asked to
        // set state 2 when the task is opened. The local TaskInfo is not changed here.
        if(info.getState() != 2 && info.getState() != 4 && info.getState() != 8 && info.getState() != 16) {
            ServerApi.getInstance().updateTaskState(2,info.getId(),TaskListAdapter.defaultResultListener);
        }

        adapter.notifyDataSetChanged();
        Intent i ;
        // Router.useNewEvent picks which detail screen opens; both receive the TaskInfo as the
        // "taskInfo" extra.
        if(Router.useNewEvent){
            i = new Intent(this,TaskDetailNewActivity.class);
        }else{
            i = new Intent(this,TaskDetailActivity.class);
        }

        i.putExtra("taskInfo",info);
        startActivity(i);
    }

    private void onSearchTextChanged(final String key) {
        // Example: typing "a" and then "ab" quickly gives seq 1 and seq 2. If the thread for "a"
        // finishes last, its seq 1 no longer equals searchSeq and its result is dropped.
        final int seq = ++searchSeq;
        new Thread(() -> filterTasks(key,seq)).start();
    }

    private void showFilteredTasks(int seq, List<TaskInfo> array) {
        // The check is repeated on the UI thread because another search may start between posting
        // and running.
        if (seq == searchSeq) {
            adapter.setTasks(array);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Case-sensitive substring match on title or detail; returns a new list in source order, which
     * is empty if nothing matches.
     */
    private List<TaskInfo> filterByKeyword(String key, List<TaskInfo> timeTasks) {
        List<TaskInfo> array = new ArrayList<>();
        for (TaskInfo c : timeTasks) {
            if (c.getTitle().contains(key)
                    || c.getDetail().contains(key)) {
                array.add(c);
            }
        }
        return array;
    }

    private static final Logger logger = org.slf4j.LoggerFactory.getLogger(TaskActivity.class.getName());
}
