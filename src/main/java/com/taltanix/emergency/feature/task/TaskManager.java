/*
 * Fetches tasks from the server by id and reports them through one of two paths. loadTaskById
 * sends the single result to the TaskCallback. loadParentTasks allows one request at a time and
 * publishes its result to the TaskListener as a list. Both response listeners call callback and
 * taskListener directly, so set these before starting a load.
 */
package com.taltanix.emergency.feature.task;

import android.util.Log;

import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.TaskInfo;
import com.taltanix.mpublic.net.bean.NiuxinTaskInfo;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

public class TaskManager {
    /**
     * Blocks further loadParentTasks calls until its response arrives; it is cleared whatever the
     * result was.
     */
    private boolean loading=false;
    private ArrayList<TaskInfo> tasks=new ArrayList<TaskInfo>();
    /**
     * Replaced with a new list on each load; only the parent-task path adds to it.
     */
    private List<TaskInfo> pendingTasks;
    private static TaskManager instance;
    private TaskListener taskListener;
    private TaskCallback callback;

    public void loadTaskById(String parentId){
        pendingTasks=new ArrayList<TaskInfo>();
        ServerApi.getInstance().getTask(parentId,taskByIdListener);
    }
    /**
     * A null result, or no callback set (its screen is paused), calls nothing. Data present with
     * status code 0 gives onTaskLoaded; any other non-null result gives onTaskFailed. The cast
     * assumes the response is always a NiuxinTaskInfo.
     */
    private OnRequestResultListener taskByIdListener=new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
            if(result!=null) {
             Log.d(TaskManager.class.getName(),"根据id查询任务，结果 "+response.getResult());
                NiuxinTaskInfo info = (NiuxinTaskInfo)result;
            if (callback == null) {
                    return;
                }
            if (( info.data!= null)&&(result.status.code==0)) {
                    callback.onTaskLoaded(info.data);
                }else {
                    callback.onTaskFailed();
                }
            }
        }
    };
    public void setTaskListener(TaskListener taskListener){
        this.taskListener=taskListener;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public static TaskManager getInstance(){
        if (instance==null)
        {
            instance=new TaskManager();
        }
        return instance;
    }

    public void loadParentTasks(String parentId){
        if(loading){
            return;
        }
        loading = true;
        pendingTasks = new ArrayList<TaskInfo>();
        ServerApi.getInstance().getTask(parentId,parentTasksListener);
    }

    public interface TaskCallback
    {
         void onTaskLoaded(TaskInfo  info);
         void onTaskFailed();
    }

    private OnRequestResultListener parentTasksListener=new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo result) {
          if(result!=null) {
              Log.d(TaskManager.class.getName(),"根据当前任务中父任务的id查询父任务(根据任务id查找任务信息)  ，结果 "+response.getResult());
              NiuxinTaskInfo info = (NiuxinTaskInfo)result;
            // Data is collected even when the code isn't 0, but it is published only when the code
            // is 0, replacing the previous contents of tasks. The same ArrayList object is passed
            // every time, so a listener that keeps it will see later reloads.
            if (( info.data!= null)) {
                pendingTasks.add(info.data);
            }
              if (result.status.code==0) {
                    tasks.clear();
                    tasks.addAll(pendingTasks);
                    taskListener.onTasksLoaded(tasks);
                }
            }
            loading = false;
        }
    };
}
